/*
 * Reads and writes long values in the private "cleaner" preferences file through the application
 * instance; an absent key reads as 0.
 */
package com.zenvarix.ovh.utils;

import android.content.Context;

import com.prilevan.switcher.App;

/** Values kept in the app's shared preferences. */
public class ZSPTool {
    private static final String FILE = "cleaner";

    public static long getLong(String key) {
        return App.instance.getSharedPreferences(FILE, Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static void putLong(String key, long value) {
        // apply writes to disk in the background, but getLong sees the new value at once.
        App.instance.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
