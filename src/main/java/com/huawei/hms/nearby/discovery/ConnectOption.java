/*
 * Carries the channel policy for a connect request as a parcelable value. It defaults to
 * CHANNEL_AUTO whenever a null policy is given or none can be read back. The Builder collects an
 * optional policy, possibly copied from an existing option. build passes that policy to the
 * private constructor, which applies the default.
 */
package com.huawei.hms.nearby.discovery;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.nearby.NearbyLogger;
import com.huawei.hms.nearby.common.internal.ParcelHelper;

import java.util.Objects;

/**
 * Contains options for requestConnect.
 * <p>
 * To set the value, see {@link Builder#setPolicy(ChannelPolicy)}. <BR>
 * The default value is {@link ChannelPolicy#CHANNEL_AUTO}.
 *
 */
public final class ConnectOption implements Parcelable {
    public static final Parcelable.Creator<ConnectOption> CREATOR = new ConnectOptionCreator();

    private static final String TAG = "ConnectOption";

    /**
     * Never null after construction: every constructor keeps this default unless handed a non-null
     * policy, and equals and hashCode rely on that.
     */
    private ChannelPolicy mChannelPolicy = ChannelPolicy.CHANNEL_AUTO;

    private ConnectOption(ChannelPolicy policy) {
        if (policy != null) {
            mChannelPolicy = policy;
        }
    }

    // The creator argument is not used.
    public ConnectOption(ChannelPolicy policy, ConnectOptionCreator creator) {
        this(policy);
    }

    private ConnectOption(Parcel parcel) {
        try {
            // readParcelable uses ChannelPolicy's class loader to find its creator; a null result
            // or a BadParcelableException, which is logged, leaves CHANNEL_AUTO in place.
            ChannelPolicy policy = parcel.readParcelable(ChannelPolicy.class.getClassLoader());
            if (policy != null) {
                mChannelPolicy = policy;
            }
        } catch (BadParcelableException ex) {
            NearbyLogger.error(TAG, "fail to deserialize policy.");
        }
    }

    // The creator argument is not used.
    public ConnectOption(Parcel parcel, ConnectOptionCreator creator) {
        this(parcel);
    }

    /**
     * Get policy
     *
     * @return policy
     */
    public ChannelPolicy getPolicy() {
        return mChannelPolicy;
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
        if (!(other instanceof ConnectOption)) {
            return false;
        }

        ConnectOption option = (ConnectOption) other;

        // Delegates to ChannelPolicy.equals, so two options match when their policy codes match,
        // not only when they share an instance.
        return (this.mChannelPolicy.equals(option.mChannelPolicy));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelHelper.writeHeader(dest);
        // The header comes first, then the policy nested as a Parcelable, which writes its own
        // header and code.
        dest.writeParcelable(mChannelPolicy, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The builder for <code>ConnectOption</code>
     */
    public static final class Builder {
        /**
         * Null until set or copied; build hands a null on to the constructor, which turns it into
         * CHANNEL_AUTO.
         */
        private ChannelPolicy mPolicy;

        /**
         * Init builder
         */
        public Builder() {
            this(null);
        }

        /**
         * Init builder (cast option)
         *
         * @param option option
         */
        public Builder(ConnectOption option) {
            // Passing null starts from an unset policy, the same as the no-argument constructor.
            if (option != null) {
                this.mPolicy = option.mChannelPolicy;
            }
        }

        /**
         * set policy
         *
         * @param policy policy
         * @return ConnectOption.Builder
         */
        public Builder setPolicy(ChannelPolicy policy) {
            // Null is accepted and becomes CHANNEL_AUTO at build time; for example,
            // setPolicy(null).build().getPolicy() returns CHANNEL_AUTO.
            this.mPolicy = policy;
            return this;
        }

        /**
         * build ConnectOption
         *
         * @return ConnectOption
         */
        public ConnectOption build() {
            return new ConnectOption(mPolicy);
        }
    }
}
