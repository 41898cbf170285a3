/*
 * Rebuilds a BroadcastOption after checking the parcel's version header.
 */
package com.huawei.hms.nearby.discovery;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.nearby.common.internal.ParcelHelper;

/** Reads what BroadcastOption.writeToParcel wrote: the header, then the Policy. */
public class BroadcastOptionCreator implements Parcelable.Creator<BroadcastOption> {
    @Override
    public BroadcastOption createFromParcel(Parcel in) {
        // A header other than the expected version throws IllegalArgumentException before anything
        // else is read.
        ParcelHelper.readHeader(in);
        // Policy's class loader is used to find the nested Policy's creator.
        Policy policy = in.readParcelable(Policy.class.getClassLoader());
        return new BroadcastOption(policy, this);
    }

    @Override
    public BroadcastOption[] newArray(int size) {
        return new BroadcastOption[size];
    }
}
