/*
 * Rebuilds a Policy after checking the parcel's version header.
 */
package com.huawei.hms.nearby.discovery;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.nearby.common.internal.ParcelHelper;

/** Reads what Policy.writeToParcel wrote: the header, then the code. */
public class PolicyCreator implements Parcelable.Creator<Policy> {
    @Override
    public Policy createFromParcel(Parcel in) {
        // A header that doesn't match throws IllegalArgumentException, so the code is never read.
        ParcelHelper.readHeader(in);
        return new Policy(in.readInt(), this);
    }

    @Override
    public Policy[] newArray(int size) {
        return new Policy[size];
    }
}
