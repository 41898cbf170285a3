package com.huawei.hms.nearby.discovery;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.nearby.NearbyLogger;
import com.huawei.hms.nearby.common.internal.ParcelHelper;

import java.util.Objects;

/**
 * Contains options for startScan.
 * <p>
 * To set the value, see {@link Builder#setPolicy(Policy)}. <BR>
 * The default value is {@link Policy#POLICY_MESH}.
 *
 */
public final class ScanOption implements Parcelable {
    public static final Parcelable.Creator<ScanOption> CREATOR = new ScanOptionCreator();

    private static final String TAG = "ScanOption";

    /**
     * Defaults to mesh. Only non-null policies replace it, so equals can call mPolicy.equals
     * safely.
     */
    private Policy mPolicy = Policy.POLICY_MESH;

    private ScanOption(Policy policy) {
        // A null policy keeps the mesh default.
        if (policy != null) {
            mPolicy = policy;
        }
    }

    // The creator argument is not used.
    public ScanOption(Policy policy, ScanOptionCreator creator) {
        this(policy);
    }

    private ScanOption(Parcel parcel) {
        try {
            // A malformed policy is logged and the mesh default is kept instead of failing.
            Policy policy = parcel.readParcelable(Policy.class.getClassLoader());
            if (policy != null) {
                mPolicy = policy;
            }
        } catch (BadParcelableException ex) {
            NearbyLogger.error(TAG, "fail to deserialize policy.");
        }
    }

    // The creator argument is not used.
    public ScanOption(Parcel parcel, ScanOptionCreator creator) {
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
        if (!(other instanceof ScanOption)) {
            return false;
        }

        ScanOption option = (ScanOption) other;
        return this.mPolicy.equals(option.mPolicy);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The header is written before the nested policy. Reader and writer must share this order.
        ParcelHelper.writeHeader(dest);
        dest.writeParcelable(mPolicy, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Builder for <code>ScanOption</code>.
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
        public Builder(ScanOption option) {
            if (option != null) {
                // An existing option's policy is carried over until setPolicy changes it.
                this.mPolicy = option.mPolicy;
            }
        }

        /**
         * set policy
         *
         * @param policy policy
         * @return ScanOption.Builder
         */
        public Builder setPolicy(Policy policy) {
            this.mPolicy = policy;
            return this;
        }

        /**
         * build ScanOption
         *
         * @return ScanOption
         */
        public ScanOption build() {
            // A builder with no policy, or with a null policy, produces a mesh option.
            return new ScanOption(mPolicy);
        }
    }
}
