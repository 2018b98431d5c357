/*
 * A Parcelable holder of total scan and delivery counts plus yesterday's delivery and scan
 * objects, passed between Android components through a Parcel.
 */
package com.dortefen.client.module.job.detail.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class JobEffectVo implements Parcelable {

    public int totalscan;
    public int totaldiliver;
    public YesterDeliverVo yesterDeliverVo = new YesterDeliverVo();
    public YesterScanVo yesterScanVo = new YesterScanVo();

    public static int RISE_UP = 0;
    public static int RISE_DOWN = 1;


    public JobEffectVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly: two
        // ints, then the deliver object, then the scan object.
        dest.writeInt(this.totalscan);
        dest.writeInt(this.totaldiliver);
        dest.writeParcelable(this.yesterDeliverVo, flags);
        dest.writeParcelable(this.yesterScanVo, flags);
    }

    protected JobEffectVo(Parcel in) {
        this.totalscan = in.readInt();
        this.totaldiliver = in.readInt();
        // These reads replace the empty objects made by the field initializers, and a null written
        // by writeToParcel reads back as null.
        this.yesterDeliverVo = in.readParcelable(YesterDeliverVo.class.getClassLoader());
        this.yesterScanVo = in.readParcelable(YesterScanVo.class.getClassLoader());
    }

    public static final Parcelable.Creator<JobEffectVo> CREATOR = new Parcelable.Creator<JobEffectVo>() {
        @Override
        public JobEffectVo createFromParcel(Parcel source) {
            return new JobEffectVo(source);
        }

        @Override
        public JobEffectVo[] newArray(int size) {
            return new JobEffectVo[size];
        }
    };
}
