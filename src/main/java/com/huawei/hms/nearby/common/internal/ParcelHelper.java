package com.huawei.hms.nearby.common.internal;

import android.os.Parcel;

/** Checks and the version header of the SDK's parcels. */
public final class ParcelHelper {
    /** Version of the parcel layouts written after the header. */
    private static final int HEADER = 1;

    public static void writeHeader(Parcel dest) {
        dest.writeInt(HEADER);
    }

    /** Reads the header writeHeader wrote. */
    public static void readHeader(Parcel in) {
        int header = in.readInt();
        if (header != HEADER) throw new IllegalArgumentException("unknown parcel header " + header);
    }

    public static <T> T checkNotNull(T value) {
        return checkNotNull(value, "null reference");
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
