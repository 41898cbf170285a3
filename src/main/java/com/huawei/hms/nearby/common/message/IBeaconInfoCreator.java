/*
 * Rebuilds an IBeaconInfo from a parcel in the fixed order it was written.
 */
package com.huawei.hms.nearby.common.message;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads what IBeaconInfo.writeToParcel wrote: uuid, then flag, major, flag, minor as ints. */
public class IBeaconInfoCreator implements Parcelable.Creator<IBeaconInfo> {
    @Override
    public IBeaconInfo createFromParcel(Parcel in) {
        String uuid = in.readString();
        // A flag counts as set only when it is exactly 1.
        boolean includeMajor = in.readInt() == 1;
        // Read even when the flag is clear, since the slot is always present. The int is narrowed
        // to short, so a written 65535 reads back as -1.
        short major = (short) in.readInt();
        boolean includeMinor = in.readInt() == 1;
        short minor = (short) in.readInt();
        return new IBeaconInfo(uuid, includeMajor, major, includeMinor, minor);
    }

    @Override
    public IBeaconInfo[] newArray(int size) {
        return new IBeaconInfo[size];
    }
}
