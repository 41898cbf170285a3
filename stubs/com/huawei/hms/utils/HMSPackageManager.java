package com.huawei.hms.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for HMS Core's package helper (HMS Core is a device service): the version code of the
 * installed HMS Core package, 0 when it is not installed.
 */
public class HMSPackageManager {
    private static final String HMS_PACKAGE = "com.huawei.hwid";
    private final Context context;

    private HMSPackageManager(Context context) {
        this.context = context;
    }

    public static HMSPackageManager getInstance(Context context) {
        return new HMSPackageManager(context);
    }

    public int getHmsVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(HMS_PACKAGE, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
