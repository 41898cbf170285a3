/*
 * Rebuilds a ScanOption after checking the parcel's version header.
 */
package com.huawei.hms.nearby.discovery;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.nearby.common.internal.ParcelHelper;

/** Reads what ScanOption.writeToParcel wrote: the header, then the Policy. */
public class ScanOptionCreator implements Parcelable.Creator<ScanOption> {
    @Override
    public ScanOption createFromParcel(Parcel in) {
        // A mismatched header throws IllegalArgumentException before the nested Policy is read.
        ParcelHelper.readHeader(in);
        // Policy's class loader is used to find its creator.
        Policy policy = in.readParcelable(Policy.class.getClassLoader());
        return new ScanOption(policy, this);
    }

    @Override
    public ScanOption[] newArray(int size) {
        return new ScanOption[size];
    }
}
