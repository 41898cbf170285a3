/*
 * Rebuilds a ChannelPolicy after checking the parcel's version header.
 */
package com.huawei.hms.nearby.discovery;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.nearby.common.internal.ParcelHelper;

/** Reads what ChannelPolicy.writeToParcel wrote: the header, then the code. */
public class ChannelPolicyCreator implements Parcelable.Creator<ChannelPolicy> {
    @Override
    public ChannelPolicy createFromParcel(Parcel in) {
        // A mismatched header throws IllegalArgumentException, so the code is never read from an
        // unknown layout.
        ParcelHelper.readHeader(in);
        return new ChannelPolicy(in.readInt(), this);
    }

    @Override
    public ChannelPolicy[] newArray(int size) {
        return new ChannelPolicy[size];
    }
}
