/*
 * Reads a colour and the display width and height in pixels from the application's resources, so
 * callers need no Context.
 */
package com.zenvarix.ovh.utils;

import com.prilevan.switcher.App;

public class ZUiUtils {
    public static int getColor(int colorRes) {
        return App.instance.getResources().getColor(colorRes);
    }

    public static int getScreenWidth() {
        return App.instance.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return App.instance.getResources().getDisplayMetrics().heightPixels;
    }
}
