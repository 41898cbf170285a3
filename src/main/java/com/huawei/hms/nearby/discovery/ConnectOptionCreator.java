/*
 * Rebuilds a ConnectOption after checking the parcel's version header.
 */
package com.huawei.hms.nearby.discovery;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.nearby.common.internal.ParcelHelper;

/** Reads what ConnectOption.writeToParcel wrote: the header, then the ChannelPolicy. */
public class ConnectOptionCreator implements Parcelable.Creator<ConnectOption> {
    @Override
    public ConnectOption createFromParcel(Parcel in) {
        // A wrong header throws IllegalArgumentException before the nested ChannelPolicy is read.
        ParcelHelper.readHeader(in);
        // ChannelPolicy's class loader is used to find its creator for the nested object.
        ChannelPolicy policy = in.readParcelable(ChannelPolicy.class.getClassLoader());
        return new ConnectOption(policy, this);
    }

    @Override
    public ConnectOption[] newArray(int size) {
        return new ConnectOption[size];
    }
}
