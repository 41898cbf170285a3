/*
 * Provides a non-empty string test and sends a throwable to AppUtils.logError with its own
 * message.
 */
package common;

public class CommonUtils {
    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    public static void logError(Throwable e) {
        AppUtils.logError(e.getMessage(), e);
    }

    public static void logException(Exception e) {
        logError(e);
    }
}
