/*
 * Saves and restores the app's AppSetting as a single Gson JSON string in a private preferences
 * file.
 */
package util;

import android.content.Context;

import com.google.gson.Gson;
import com.tc.library.AppSetting;

/**
 * Keeps the AppSetting as JSON in the app's shared preferences.
 */
public class SettingStore {
    private static final String FILE = "app_setting";
    private static final String KEY = "setting";

    public static void save(Context context, AppSetting setting) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString(KEY, new Gson().toJson(setting)).commit();
    }

    public static AppSetting load(Context context) {
        String json = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY, null);
        // When nothing has been saved yet the result is null, not a default setting.
        return json == null ? null : new Gson().fromJson(json, AppSetting.class);
    }
}
