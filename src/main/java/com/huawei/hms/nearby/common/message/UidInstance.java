/*
 * Holds a uid and an optional instance string, recording whether the instance was given, and
 * writes them to a Parcel where the instance appears only when included.
 */
package com.huawei.hms.nearby.common.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

/**
 * UidInstance information, including Uid and Instance.
 *
 */
public class UidInstance implements Parcelable {
    public static final Creator<UidInstance> CREATOR = new UidInstanceCreator();

    private String uid;

    private boolean isIncludeInstance;

    private String instance;

    /**
     * an object of <code>UidInstance</code> class
     *
     * @param uid instance
     */
    public UidInstance(String uid, String instance) {
        this.uid = uid;
        // A null instance clears the include flag and leaves instance null; any non-null value
        // sets the flag.
        if (instance == null) {
            this.isIncludeInstance = false;
        } else {
            this.isIncludeInstance = true;
            this.instance = instance;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("uid=").append(uid).append(", instance=").append(instance);
        return builder.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UidInstance)) {
            return false;
        }
        UidInstance uidInstance = (UidInstance) obj;
        // The flag is true exactly when instance is non-null, so comparing the flag adds no case
        // beyond the instance comparison.
        return TextUtils.equals(uid, uidInstance.uid)
            && TextUtils.equals(instance, uidInstance.instance)
            && (isIncludeInstance == uidInstance.isIncludeInstance);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, isIncludeInstance, instance);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        // The flag is written as int 1 or 0 and gates the instance string, so a reader must check
        // it before reading on. For example, a uid with a null instance writes only the uid and 0.
        dest.writeInt((isIncludeInstance) ? 1 : 0);
        if (isIncludeInstance) {
            dest.writeString(instance);
        }
    }
}
