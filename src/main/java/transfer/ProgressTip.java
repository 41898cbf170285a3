package transfer;

import android.content.Context;
import android.widget.Toast;

/** Shows a tip that goes away by itself; a long one stays a little longer. */
public class ProgressTip {
    public static void show(Context context, String text, boolean longTip) {
        Toast.makeText(context, text, longTip ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
