/*
 * Wraps an int channel mode as a parcelable value with three shared constants, comparing and
 * hashing by that int and naming it in toString.
 */
package com.huawei.hms.nearby.discovery;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.nearby.common.internal.ParcelHelper;

import java.util.Objects;

/**
 * Contains channel policy for requestConnect.
 *
 */
public final class ChannelPolicy implements Parcelable {
    /**
     * The private codes 1, 2 and 3 back the public constants below, which pass the same literals;
     * toString relies on the two matching, so both must change together.
     */
    private static final int AUTO = 1;

    private static final int HIGH_THROUGHPUT = 2;

    private static final int INSTANCE = 3;

    public static final Parcelable.Creator<ChannelPolicy> CREATOR = new ChannelPolicyCreator();

    /**
     * Channel policy: auto.
     */
    public static final ChannelPolicy CHANNEL_AUTO = new ChannelPolicy(1);

    /**
     * Channel policy: high throughput.
     */
    public static final ChannelPolicy CHANNEL_HIGH_THROUGHPUT = new ChannelPolicy(2);

    /**
     * Channel policy: instance.
     */
    public static final ChannelPolicy CHANNEL_INSTANCE = new ChannelPolicy(3);

    private int mChannelPolicy;

    /**
     * Any int is accepted, and the public constructor routes here too, so codes outside 1 to 3 can
     * exist and print as CHANNEL_UNKNOWN.
     */
    private ChannelPolicy(int channelPolicy) {
        mChannelPolicy = channelPolicy;
    }

    // The creator argument is not used.
    public ChannelPolicy(int channelPolicy, ChannelPolicyCreator creator) {
        this(channelPolicy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mChannelPolicy);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelPolicy)) {
            return false;
        }

        ChannelPolicy policy = (ChannelPolicy) other;
        return this.mChannelPolicy == policy.mChannelPolicy;
    }

    @Override
    public String toString() {
        // For example, CHANNEL_HIGH_THROUGHPUT holds 2 and prints its own name, while a code of 7
        // falls through to the unknown name.
        switch (mChannelPolicy) {
            case AUTO: {
                return "CHANNEL_AUTO";
            }
            case HIGH_THROUGHPUT: {
                return "CHANNEL_HIGH_THROUGHPUT";
            }
            case INSTANCE: {
                return "CHANNEL_INSTANCE";
            }
            default: {
                break;
            }
        }
        return "CHANNEL_UNKNOWN";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A ParcelHelper header is written before the int code, so a reader must handle the header
        // first.
        ParcelHelper.writeHeader(dest);
        dest.writeInt(mChannelPolicy);
    }
}
