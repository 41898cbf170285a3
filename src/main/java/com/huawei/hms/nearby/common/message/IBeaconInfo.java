/*
 * Holds an iBeacon filter made of a uuid string plus a major and a minor value, each with a flag
 * saying whether it is included. It writes them to a Parcel, and equality and hashing cover all
 * five fields.
 */
package com.huawei.hms.nearby.common.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

/**
 * IBeacon information, including uuid/major/minor.
 * major and/or minor can be optional for scan.
 *
 */
public class IBeaconInfo implements Parcelable {
    public static final Creator<IBeaconInfo> CREATOR = new IBeaconInfoCreator();

    private String uuid;

    /**
     * Include flag for major; major is still stored, compared and written when this is false.
     */
    private boolean isIncludeMajor;

    private short major;

    private boolean isIncludeMinor;

    private short minor;

    /**
     * an object of <code>IBeaconInfo</code> class
     *
     * @param uuid isIncludeMajor major isIncludeMinor minor
     */
    public IBeaconInfo(String uuid, boolean isIncludeMajor, Short major, boolean isIncludeMinor, Short minor) {
        // major and minor arrive as boxed Short and are unboxed on assignment, so passing null for
        // either throws NullPointerException.
        this.uuid = uuid;
        this.isIncludeMajor = isIncludeMajor;
        this.major = major;
        this.isIncludeMinor = isIncludeMinor;
        this.minor = minor;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("uuid=").append(uuid).append(", major=").append(major)
            .append(", minor=").append(minor);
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
        if (!(obj instanceof IBeaconInfo)) {
            return false;
        }
        IBeaconInfo beaconInfo = (IBeaconInfo) obj;
        return (TextUtils.equals(uuid, beaconInfo.uuid)) && (isIncludeMajor == beaconInfo.isIncludeMajor)
                && (major == beaconInfo.major) && (isIncludeMinor == beaconInfo.isIncludeMinor)
                && (minor == beaconInfo.minor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid, isIncludeMajor, major, isIncludeMinor, minor);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        // Each boolean is written as int 1 or 0 and each short is widened to int, in the order
        // uuid, major flag, major, minor flag, minor; a reader must take them in this order. For
        // example, major 5 included writes 1 then 5.
        dest.writeInt((isIncludeMajor) ? 1 : 0);
        dest.writeInt(major);
        dest.writeInt((isIncludeMinor) ? 1 : 0);
        dest.writeInt(minor);
    }
}
