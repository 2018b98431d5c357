/*
 * Carries two typed lists, one of DataList and one of PositionTitleList, with getters only, and
 * passes them as a Parcelable.
 */
package com.dortefen.bangjob.job.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RanklingDataVO implements Parcelable {

    private ArrayList<DataList> dataList;
    private ArrayList<PositionTitleList> positionTitleList;

    public ArrayList<DataList> getDataList() {
        return dataList;
    }

    public ArrayList<PositionTitleList> getPositionTitleList() {
        return positionTitleList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both lists are written as typed lists without class names. The constructor reads them
        // back in the same order with each element type's CREATOR, so swapping either side breaks
        // unparceling.
        dest.writeTypedList(this.dataList);
        dest.writeTypedList(this.positionTitleList);
    }

    public RanklingDataVO() {
    }

    protected RanklingDataVO(Parcel in) {
        this.dataList = in.createTypedArrayList(DataList.CREATOR);
        this.positionTitleList = in.createTypedArrayList(PositionTitleList.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds single objects and arrays through this CREATOR.
     */
    public static final Parcelable.Creator<RanklingDataVO> CREATOR = new Parcelable.Creator<RanklingDataVO>() {
        @Override
        public RanklingDataVO createFromParcel(Parcel source) {
            return new RanklingDataVO(source);
        }

        @Override
        public RanklingDataVO[] newArray(int size) {
            return new RanklingDataVO[size];
        }
    };
}
