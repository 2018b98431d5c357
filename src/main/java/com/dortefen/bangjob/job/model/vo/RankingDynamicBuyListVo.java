/*
 * Carries a description string and an image string with getters only, passed as a Parcelable whose
 * write and read order is desc then image.
 */
package com.dortefen.bangjob.job.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class RankingDynamicBuyListVo implements Parcelable {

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
        // desc is written before image; the Parcel constructor must read in this order, or the two
        // values swap.
        dest.writeString(this.desc);
        dest.writeString(this.image);
    }

    public RankingDynamicBuyListVo() {
    }

    protected RankingDynamicBuyListVo(Parcel in) {
        this.desc = in.readString();
        this.image = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR lets Android rebuild single objects and arrays of this class from a Parcel.
     */
    public static final Parcelable.Creator<RankingDynamicBuyListVo> CREATOR = new Parcelable.Creator<RankingDynamicBuyListVo>() {
        @Override
        public RankingDynamicBuyListVo createFromParcel(Parcel source) {
            return new RankingDynamicBuyListVo(source);
        }

        @Override
        public RankingDynamicBuyListVo[] newArray(int size) {
            return new RankingDynamicBuyListVo[size];
        }
    };
}
