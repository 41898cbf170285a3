package com.huawei.hms.nearby;

import android.util.Log;

/** Log output of the Nearby SDK, under the tag "Nearby". */
public final class NearbyLogger {
    private static final String TAG = "Nearby";

    public static void debug(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }

    public static void info(String tag, String message) {
        Log.i(TAG, tag + ": " + message);
    }

    public static void error(String tag, String message) {
        Log.e(TAG, tag + ": " + message);
    }
}
