package util;

import android.os.SystemClock;
import android.view.View;

/**
 * Binds a click listener that ignores further clicks for the given number of seconds.
 */
public class ClickHelper {
    public static void bindClick(View.OnClickListener listener, int seconds, View... views) {
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                private long last;

                @Override
                public void onClick(View v) {
                    long now = SystemClock.elapsedRealtime();
                    if (last != 0 && now - last < seconds * 1000L) return;
                    last = now;
                    listener.onClick(v);
                }
            });
        }
    }
}
