package com.zenvarix.ovh.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Sizes in bytes as text ("1.50MB") or as a number of one unit. */
public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /** In the largest unit that gives at least 1, with two decimals. */
    public static String formatFileSize(long bytes) {
        int type = SIZETYPE_B;
        while (type < SIZETYPE_GB && bytes >= Math.pow(1024, type)) type++;
        return formatFileSize(bytes, type) + UNITS[type - 1];
    }

    /** The size in one unit (SIZETYPE_B to SIZETYPE_GB), rounded to two decimals. */
    public static double formatFileSize(long bytes, int sizeType) {
        return BigDecimal.valueOf(bytes / Math.pow(1024, sizeType - 1)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static String getFileSize(long bytes) {
        return formatFileSize(bytes);
    }
}
