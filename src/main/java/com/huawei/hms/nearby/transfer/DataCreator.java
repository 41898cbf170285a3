/*
 * Passes the whole parcel to Data's constructor, so Data alone decides what is read.
 */
package com.huawei.hms.nearby.transfer;

import android.os.Parcel;
import android.os.Parcelable;

public class DataCreator implements Parcelable.Creator<Data> {
    @Override
    public Data createFromParcel(Parcel in) {
        return new Data(in);
    }

    @Override
    public Data[] newArray(int size) {
        return new Data[size];
    }
}
