/*
 * Closes several resources, each on its own, so one failed close doesn't stop the rest.
 */
package com.huawei.hms.nearby;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    /** Closes each non-null one, ignoring failures. */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            // Null entries are skipped, so callers may pass streams that were never opened.
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (IOException e) {
                // Only IOException is caught and logged; a runtime exception from close ends the
                // loop.
                NearbyLogger.error("IoUtils", "close failed: " + e.getMessage());
            }
        }
    }
}
