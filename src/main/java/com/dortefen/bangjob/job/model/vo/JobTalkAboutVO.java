/*
 * Parcelable pair of an id string and an int type, so it can travel in Android Parcels.
 * writeToParcel writes infoId and then type, and the private Parcel constructor used by CREATOR
 * reads them back in that same order.
 */
package com.dortefen.bangjob.job.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class JobTalkAboutVO implements Parcelable {

    /**
     * 求职期望infoId
     */
    public String infoId;

    /**
     * type值为 JobTalkAboutIdType 的常量
     */
    public int type;

    public static final Creator<JobTalkAboutVO> CREATOR = new Creator<JobTalkAboutVO>() {
        @Override
        public JobTalkAboutVO createFromParcel(Parcel source) {
            return new JobTalkAboutVO(source);
        }

        @Override
        public JobTalkAboutVO[] newArray(int size) {
            return new JobTalkAboutVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.infoId);
        dest.writeInt(this.type);
    }

    /**
     * The read order must match writeToParcel; swapping the two reads would misread the parcel.
     */
    private JobTalkAboutVO(Parcel in) {
        this.infoId = in.readString();
        this.type = in.readInt();
    }

    public JobTalkAboutVO(){

    }
}
