/*
 * Checks permissions in two ways: a static check of the usage-stats app op for this app's uid and
 * package, and an instance check of a runtime permission through one shared instance.
 */
package com.zenvarix.ovh.ui.view;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class ZPermissionUtil {
    private static final ZPermissionUtil INSTANCE = new ZPermissionUtil();

    public static ZPermissionUtil getInstance() {
        return INSTANCE;
    }

    /** True once the user granted usage access. */
    public static boolean hasPermissionToReadNetworkHistory(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts; MODE_DEFAULT, which leaves the decision to the permission,
        // reads as not granted.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public boolean isPermissions(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
