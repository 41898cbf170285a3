/*
 * Represents a discovery topology as an int code with three shared constants, giving value
 * equality, hashing and a readable name, and writes the code after a ParcelHelper header.
 */
package com.huawei.hms.nearby.discovery;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.nearby.common.internal.ParcelHelper;

import java.util.Objects;

/**
 * Discovery policy.
 *
 */
public final class Policy implements Parcelable {
    /**
     * Codes 1 to 3 are matched in toString; the constants below pass the same literals, so both
     * must change together.
     */
    private static final int MESH = 1;

    private static final int P2P = 2;

    private static final int STAR = 3;

    public static final Parcelable.Creator<Policy> CREATOR = new PolicyCreator();

    /**
     * Policy: MESH.
     */
    public static final Policy POLICY_MESH = new Policy(1);

    /**
     * Policy: P2P.
     */
    public static final Policy POLICY_P2P = new Policy(2);

    /**
     * Policy: STAR.
     */
    public static final Policy POLICY_STAR = new Policy(3);

    private int mTopology;

    /**
     * Takes any int without checking; an unlisted code such as 0 still works in equals and
     * hashCode but prints POLICY_UNKNOWN.
     */
    private Policy(int topology) {
        mTopology = topology;
    }

    // The creator argument is not used.
    public Policy(int topology, PolicyCreator creator) {
        this(topology);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode boxes the int, giving equal codes the same hash, as equals requires.
        return Objects.hashCode(mTopology);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Policy)) {
            return false;
        }
        Policy policy = (Policy) other;
        return this.mTopology == policy.mTopology;
    }

    @Override
    public String toString() {
        switch (mTopology) {
            case MESH: {
                return "POLICY_MESH";
            }
            case P2P: {
                return "POLICY_P2P";
            }
            case STAR: {
                return "POLICY_STAR";
            }
            default: {
                break;
            }
        }
        return "POLICY_UNKNOWN";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same layout as ChannelPolicy: the header, then the code, which a reader must take in
        // that order.
        ParcelHelper.writeHeader(dest);
        dest.writeInt(mTopology);
    }
}
