/*
 * Value type for one user identity, an id plus a source number, which compares by content and can
 * pass through an Android Parcel.
 */
package com.common.gmacs.parse.pair;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Pair implements Parcelable {
    public String userId;
    public int    userSource;

    public Pair(String userId, int userSource) {
        this.userId = userId;
        this.userSource = userSource;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair)obj;
        // TextUtils.equals treats two null ids as equal, so Pair(null, 3) equals another
        // Pair(null, 3); hashCode maps a null id to 0 to stay consistent with this.
        if (TextUtils.equals(pair.userId, this.userId)
                && pair.userSource == this.userSource) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (this.userId == null ? 0 : this.userId.hashCode()) ^ this.userSource;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, string then int; changing one order
     * without the other corrupts the restored pair.
     */
    protected Pair(Parcel in) {
        userId = in.readString();
        userSource = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeInt(userSource);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Pair> CREATOR = new Creator<Pair>() {
        @Override
        public Pair createFromParcel(Parcel in) {
            return new Pair(in);
        }

        @Override
        public Pair[] newArray(int size) {
            return new Pair[size];
        }
    };
}
