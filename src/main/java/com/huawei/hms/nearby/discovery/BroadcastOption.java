package com.huawei.hms.nearby.discovery;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.nearby.NearbyLogger;
import com.huawei.hms.nearby.common.internal.ParcelHelper;

import java.util.Objects;

/**
 * Contains options for startBroadcasting.
 * <p>
 * To set the value, see {@link Builder#setPolicy(Policy)}. <BR>
 * The default value is {@link Policy#POLICY_MESH}.
 *
 */
public final class BroadcastOption implements Parcelable {
    public static final Parcelable.Creator<BroadcastOption> CREATOR = new BroadcastOptionCreator();

    private static final String TAG = "BroadcastOption";

    /**
     * Defaults to mesh. Every path replaces it only with a non-null policy, so equals can
     * dereference it without a check.
     */
    private Policy mPolicy = Policy.POLICY_MESH;

    private BroadcastOption(Policy policy) {
        // A null policy keeps the mesh default instead of storing null.
        if (policy != null) {
            mPolicy = policy;
        }
    }

    // The creator argument is not used.
    public BroadcastOption(Policy policy, BroadcastOptionCreator creator) {
        this(policy);
    }

    private BroadcastOption(Parcel parcel) {
        try {
            // A malformed policy is logged and the default is kept, so deserialization yields a
            // usable object rather than failing.
            Policy policy = parcel.readParcelable(Policy.class.getClassLoader());
            if (policy != null) {
                mPolicy = policy;
            }
        } catch (BadParcelableException ex) {
            NearbyLogger.error(TAG, "fail to deserialize policy.");
        }
    }

    // The creator argument is not used.
    public BroadcastOption(Parcel parcel, BroadcastOptionCreator creator) {
        this(parcel);
    }

    /**
     * Get policy
     *
     * @return policy
     */
    public Policy getPolicy() {
        return mPolicy;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mPolicy);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BroadcastOption)) {
            return false;
        }

        BroadcastOption option = (BroadcastOption) other;
        return this.mPolicy.equals(option.mPolicy);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The header is written before the policy. Writer and reader must agree on this layout.
        ParcelHelper.writeHeader(dest);
        dest.writeParcelable(mPolicy, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The builder for <code>BroadcastOption</code>
     */
    public static final class Builder {
        private Policy mPolicy;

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
        public Builder(BroadcastOption option) {
            if (option != null) {
                // Starting from an existing option keeps its policy until setPolicy overrides it.
                this.mPolicy = option.mPolicy;
            }
        }

        /**
         * set policy
         *
         * @param policy policy
         * @return BroadcastOption.Builder
         */
        public Builder setPolicy(Policy policy) {
            this.mPolicy = policy;
            return this;
        }

        /**
         * build BroadcastOption
         *
         * @return BroadcastOption
         */
        public BroadcastOption build() {
            // A builder with no policy, or with setPolicy(null), builds a mesh option.
            return new BroadcastOption(mPolicy);
        }
    }
}
