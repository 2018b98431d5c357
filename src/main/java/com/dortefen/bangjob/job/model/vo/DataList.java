/*
 * Carries a position id together with its list of PositionContentList entries and moves the pair
 * through an Android Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order, list first and then id, because a Parcel is read back in the order it was written.
 */
package com.dortefen.bangjob.job.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DataList implements Parcelable {

    private String positionId;
    private ArrayList<PositionContentList> positionContentList;

    public ArrayList<PositionContentList> getPositionContentList() {
        return positionContentList;
    }

    public String getPositionId() {
        return positionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList( positionContentList );
        dest.writeString( positionId );
    }

    public DataList() {
    }

    /**
     * Reads in the exact order writeToParcel wrote. The list is allocated here so that readList
     * has a target to fill.
     */
    protected DataList(Parcel in) {
        this.positionContentList = new ArrayList<PositionContentList>();
        in.readList(this.positionContentList, PositionContentList.class.getClassLoader());
        this.positionId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DataList> CREATOR = new Creator<DataList>() {
        @Override
        public DataList createFromParcel(Parcel source) {
            return new DataList( source );
        }

        @Override
        public DataList[] newArray(int size) {
            return new DataList[size];
        }
    };
}
