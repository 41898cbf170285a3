/*
 * Reads a fresh ActivityManager.MemoryInfo on each call. It returns free memory in gigabytes
 * rounded to two decimals, or total memory in bytes.
 */
package com.zenvarix.ovh.utils;

import android.app.ActivityManager;
import android.content.Context;

/** The phone's memory. */
public class SystemMemory {
    private static ActivityManager.MemoryInfo info(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    /** Free memory in GB. */
    public static double getAvailMemoryDouble(Context context) {
        // For example, 3221225472 bytes available is divided by 1024³ to give 3.00.
        return FileSizeUtil.formatFileSize(info(context).availMem, FileSizeUtil.SIZETYPE_GB);
    }

    /** All memory in bytes. */
    public static long getTotalMemoryLong(Context context) {
        return info(context).totalMem;
    }
}
