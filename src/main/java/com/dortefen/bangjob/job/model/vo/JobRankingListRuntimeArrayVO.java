/*
 * Carries one desc string that can be passed through an Android Parcel. writeToParcel writes desc,
 * and the protected Parcel constructor reads it back, so any field added later must be written and
 * read in the same order. CREATOR is what Android uses to rebuild single instances and arrays.
 */
package com.dortefen.bangjob.job.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class JobRankingListRuntimeArrayVO implements Parcelable {

    private String desc;

    public String getDesc() {
        return desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.desc);
    }

    /**
     * With this constructor desc stays null; there is no setter, so only the Parcel path fills it.
     */
    public JobRankingListRuntimeArrayVO() {
    }

    protected JobRankingListRuntimeArrayVO(Parcel in) {
        this.desc = in.readString();
    }

    public static final Parcelable.Creator<JobRankingListRuntimeArrayVO> CREATOR = new Parcelable.Creator<JobRankingListRuntimeArrayVO>() {
        @Override
        public JobRankingListRuntimeArrayVO createFromParcel(Parcel source) {
            return new JobRankingListRuntimeArrayVO(source);
        }

        @Override
        public JobRankingListRuntimeArrayVO[] newArray(int size) {
            return new JobRankingListRuntimeArrayVO[size];
        }
    };
}
