package common;

import androidx.activity.k_2;

public class CommonUtils {
    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    public static void logError(Throwable e) {
        k_2.I(e.getMessage(), e);
    }

    public static void logException(Exception e) {
        logError(e);
    }
}
