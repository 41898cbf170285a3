/*
 * Pairs a namespace string with a type string and gives them value equality and hashing. It
 * carries them through a Parcel, and the nested creator reads them back in the order they were
 * written.
 */
package com.huawei.hms.nearby.common.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

/**
 * NamespaceType information, including namespace and type.
 *
 */
public class NamespaceType implements Parcelable {
    public static final Creator<NamespaceType> CREATOR = new NamespaceTypeCreator();

    private String namespace;

    private String type;

    /**
     * an object of <code>NamespaceType</code> class
     *
     * @param namespace type
     */
    public NamespaceType(String namespace, String type) {
        this.namespace = namespace;
        this.type = type;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("namespace=").append(namespace).append(", type=").append(type);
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
        if (!(obj instanceof NamespaceType)) {
            return false;
        }
        NamespaceType namespaceType = (NamespaceType) obj;
        // TextUtils.equals treats two nulls as equal, so a pair with a null type still matches
        // another pair with a null type.
        return TextUtils.equals(namespace, namespaceType.namespace)
            && TextUtils.equals(type, namespaceType.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, type);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Namespace is written first, then type; createFromParcel reads in the same order, and
        // swapping either side would exchange the two fields.
        dest.writeString(namespace);
        dest.writeString(type);
    }

    public static class NamespaceTypeCreator implements Creator<NamespaceType> {
        @Override
        public NamespaceType createFromParcel(Parcel p) {
            String namespace = p.readString();
            String type = p.readString();
            return new NamespaceType(namespace, type);
        }

        @Override
        public NamespaceType[] newArray(int size) {
            // Array factory required by Parcelable.Creator; every element starts as null.
            return new NamespaceType[size];
        }
    }
}
