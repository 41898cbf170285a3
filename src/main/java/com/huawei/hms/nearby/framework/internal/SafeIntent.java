/*
 * Wraps an intent so that reading its extras cannot crash the caller. Unparcelling extras can
 * throw on malformed or unknown content. Each override catches that, logs it and returns null.
 */
package com.huawei.hms.nearby.framework.internal;

import android.content.Intent;
import android.os.Parcelable;

import com.huawei.hms.nearby.NearbyLogger;

/** An intent whose extras read as null where they are missing or can't be read. */
public class SafeIntent extends Intent {
    public SafeIntent(Intent intent) {
        // A null intent becomes an empty one, so construction never fails and every extra then
        // reads as missing.
        super(intent == null ? new Intent() : intent);
    }

    @Override
    public String getStringExtra(String name) {
        try {
            // A RuntimeException here is logged and turned into null, so callers must treat null
            // as missing.
            return super.getStringExtra(name);
        } catch (RuntimeException e) {
            NearbyLogger.error("SafeIntent", "getStringExtra: " + e.getMessage());
            return null;
        }
    }

    @Override
    public String[] getStringArrayExtra(String name) {
        try {
            // Same as for strings: a failed read returns null, the same as an absent extra.
            return super.getStringArrayExtra(name);
        } catch (RuntimeException e) {
            NearbyLogger.error("SafeIntent", "getStringArrayExtra: " + e.getMessage());
            return null;
        }
    }

    @Override
    public <T extends Parcelable> T getParcelableExtra(String name) {
        try {
            // Class lookup for a Parcelable inside the extras is a common failure; here it gives
            // null.
            return super.getParcelableExtra(name);
        } catch (RuntimeException e) {
            NearbyLogger.error("SafeIntent", "getParcelableExtra: " + e.getMessage());
            return null;
        }
    }
}
