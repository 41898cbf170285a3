package com.zenvarix.ovh.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ZAppTool {
    /** Asks the system to uninstall the app. */
    public static void uninstallApp(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }
}
