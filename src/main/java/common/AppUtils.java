/*
 * Wraps a short toast, an error log under the tag "app", and a Umeng analytics event carrying one
 * key-value pair. The event is sent through the global context.
 */
package common;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.Collections;

import global.AppGlobals;

/**
 * The app's small helpers: a toast, an error log and an analytics event.
 */
public class AppUtils {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void logError(String message, Throwable error) {
        // String.valueOf logs a null message as the text "null".
        Log.e("app", String.valueOf(message), error);
    }

    public static void logEvent(String eventId, String key, String value) {
        MobclickAgent.onEventObject(AppGlobals.instance.context, eventId, Collections.singletonMap(key, value));
    }
}
