/*
 * Carries a show flag and a list of JobRankingListRuntimeArrayVO items as a Parcelable, with
 * getters only.
 */
package com.dortefen.bangjob.job.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RankingListRuntimeVO implements Parcelable {

    private boolean isShow;
    private List<JobRankingListRuntimeArrayVO> text;

    public boolean isShow() {
        return isShow;
    }

    public List<JobRankingListRuntimeArrayVO> getText() {
        return text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false, and the constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        // writeTypedList stores the elements without class names, so the constructor must rebuild
        // them with the element type's own CREATOR, as createTypedArrayList does.
        dest.writeTypedList(this.text);
    }

    public RankingListRuntimeVO() {
    }

    protected RankingListRuntimeVO(Parcel in) {
        this.isShow = in.readByte() != 0;
        this.text = in.createTypedArrayList(JobRankingListRuntimeArrayVO.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RankingListRuntimeVO> CREATOR = new Parcelable.Creator<RankingListRuntimeVO>() {
        @Override
        public RankingListRuntimeVO createFromParcel(Parcel source) {
            return new RankingListRuntimeVO(source);
        }

        @Override
        public RankingListRuntimeVO[] newArray(int size) {
            return new RankingListRuntimeVO[size];
        }
    };
}
