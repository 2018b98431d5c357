package com.telnetor.sdk.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of the order detail dialog: a label and its value.
 */
public class OrderDetailModel implements Parcelable {
    public String mKey;
    public String mValue;

    public OrderDetailModel(String key, String value) {
        mKey = key;
        mValue = value;
    }

    /**
     * Reads in the same order that writeToParcel writes, key then value; changing one order
     * without the other swaps the fields.
     */
    protected OrderDetailModel(Parcel in) {
        mKey = in.readString();
        mValue = in.readString();
    }

    public static final Creator<OrderDetailModel> CREATOR = new Creator<OrderDetailModel>() {
        @Override
        public OrderDetailModel createFromParcel(Parcel in) {
            return new OrderDetailModel(in);
        }

        @Override
        public OrderDetailModel[] newArray(int size) {
            return new OrderDetailModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mKey);
        dest.writeString(mValue);
    }
}
