/*
 * Carries the recent-delivery figures: a count, ganjideliver and wubadeliver counts, a message, a
 * signed change string and batch-contact fields. It implements Parcelable so it can travel inside
 * an Android Parcel. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order, and CREATOR connects that constructor to the framework.
 */
package com.dortefen.client.module.job.detail.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class YesterDeliverVo implements Parcelable {

    /**
     * count : 3
     * ganjideliver : 3
     * msg : 最近收到
     * precent : 0.0
     * wubadeliver : 0
     */

    public int count;
    public int ganjideliver;
    public String msg;
    public String precent;
    public int wubadeliver;


    //58批量联系状态  0：关闭 1：开启 2：审核中
    public int actionbtnstate;
    // 批量联系文案
    public String actionmsg;
    public int risestate;

    /**
     * 58批量活跃简历 活跃简历 例如60
     */
    public String activeresumes;

    /**
     * Returns precent without a leading minus for display: "-0.04" becomes "0.04" and " 0.5 "
     * becomes "0.5". Null or empty gives "0.0". A string of only spaces is not empty to TextUtils,
     * so it trims to "".
     */
    public String getPercentStr() {
        String percent = "0.0";
        if (!TextUtils.isEmpty(precent)) {
            percent = precent.trim();
            if (percent.startsWith("-")) {
                percent = percent.substring(1);
            }
        }
        return percent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor exactly. Parcel
        // stores values by position, so a swapped or missing field shifts every later read.
        dest.writeInt(this.count);
        dest.writeInt(this.ganjideliver);
        dest.writeString(this.msg);
        dest.writeString(this.precent);
        dest.writeInt(this.wubadeliver);
        dest.writeString(this.actionmsg);
        dest.writeInt(this.risestate);
        dest.writeString(this.activeresumes);
        dest.writeInt(this.actionbtnstate);
    }

    public YesterDeliverVo() {
    }

    /**
     * Mirrors writeToParcel field for field, reading nine values in the same order they were
     * written.
     */
    protected YesterDeliverVo(Parcel in) {
        this.count = in.readInt();
        this.ganjideliver = in.readInt();
        this.msg = in.readString();
        this.precent = in.readString();
        this.wubadeliver = in.readInt();
        this.actionmsg = in.readString();
        this.risestate = in.readInt();
        this.activeresumes = in.readString();
        this.actionbtnstate = in.readInt();
    }

    /**
     * Parcel reading finds this public static field by the name CREATOR, so the field must keep
     * that name.
     */
    public static final Parcelable.Creator<YesterDeliverVo> CREATOR = new Parcelable.Creator<YesterDeliverVo>() {
        @Override
        public YesterDeliverVo createFromParcel(Parcel source) {
            return new YesterDeliverVo(source);
        }

        @Override
        public YesterDeliverVo[] newArray(int size) {
            return new YesterDeliverVo[size];
        }
    };
}
