/*
 * Holds a description string and an image string and moves them through an Android Parcel. The
 * Parcel constructor reads them in the order writeToParcel writes them, and CREATOR is what the
 * platform calls to rebuild instances.
 */
package com.dortefen.bangjob.job.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicBuyList implements Parcelable {


    private String desc;
    private String image;

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString( desc );
        dest.writeString( image );
    }

    public DynamicBuyList() {
    }

    /**
     * The read order must mirror writeToParcel: desc first, image second.
     */
    protected DynamicBuyList(Parcel in) {
        this.desc = in.readString();
        this.image = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DynamicBuyList> CREATOR = new Creator<DynamicBuyList>() {
        @Override
        public DynamicBuyList createFromParcel(Parcel source) {
            return new DynamicBuyList( source );
        }

        @Override
        public DynamicBuyList[] newArray(int size) {
            return new DynamicBuyList[size];
        }
    };
}
