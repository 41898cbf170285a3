package com.huawei.hms.nearby.common.message;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads what UidInstance.writeToParcel wrote: uid, the flag, and the instance when the flag is 1. */
public class UidInstanceCreator implements Parcelable.Creator<UidInstance> {
    @Override
    public UidInstance createFromParcel(Parcel in) {
        String uid = in.readString();
        String instance = in.readInt() == 1 ? in.readString() : null;
        return new UidInstance(uid, instance);
    }

    @Override
    public UidInstance[] newArray(int size) {
        return new UidInstance[size];
    }
}
