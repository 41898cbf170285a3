/*
 * Adds up the sizes of all files under an app's cache folder on shared storage by walking the tree
 * recursively.
 */
package com.zenvarix.ovh.utils;

import android.os.Environment;

import java.io.File;

public class ZFileTool {
    /** Bytes in an app's cache folder on the shared storage (Android/data/package/cache). */
    public static long getCacheListFile(String packageName) {
        return size(new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName + "/cache"));
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, a missing path or an unreadable folder; only
        // the plain file counts its length, and the others count 0.
        if (children == null) return file.isFile() ? file.length() : 0;
        long total = 0;
        for (File child : children) total += size(child);
        return total;
    }
}
