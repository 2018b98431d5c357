/*
 * Carries the recent-scan figures for a job: count, ganjiscan, wubascan and sharescan counts, a
 * message, a signed change string and action fields. Like the delivery record it is Parcelable.
 * writeToParcel and the Parcel constructor walk the same ten fields in the same order, and
 * getPercentStr gives the unsigned change for display.
 */
package com.dortefen.client.module.job.detail.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class YesterScanVo implements Parcelable {

    /**
     * count : 3
     * ganjiscan : 0
     * msg : 最近浏览
     * precent : -0.04
     * wubascan : 0
     */

    public int count;
    public int ganjiscan;
    public String msg;
    public String precent;
    public int wubascan;
    public int actionbtnstate;
    public String actionmsg;
    public String actionbtn;
    public int risestate;
    public int sharescan;

    public static int STATE_UP_GANJI = 1;
    public static int STATE_GO_UP = 2;
    public static int STATE_JOB_SHARE = 3;

    /**
     * Uses the same rule as the delivery version: surrounding spaces are trimmed first, then one
     * leading minus is dropped, so "  -1.5 " yields "1.5". Null or "" yields "0.0".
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
        dest.writeInt(this.count);
        dest.writeInt(this.ganjiscan);
        dest.writeString(this.msg);
        dest.writeString(this.precent);
        // sharescan is written fifth, ahead of wubascan and out of declaration order. The
        // constructor also reads it fifth, so both lists must change together.
        dest.writeInt(this.sharescan);
        dest.writeInt(this.wubascan);
        dest.writeInt(this.actionbtnstate);
        dest.writeString(this.actionmsg);
        dest.writeString(this.actionbtn);
        dest.writeInt(this.risestate);
    }

    public YesterScanVo() {
    }

    protected YesterScanVo(Parcel in) {
        this.count = in.readInt();
        this.ganjiscan = in.readInt();
        this.msg = in.readString();
        this.precent = in.readString();
        this.sharescan = in.readInt();
        this.wubascan = in.readInt();
        this.actionbtnstate = in.readInt();
        this.actionmsg = in.readString();
        this.actionbtn = in.readString();
        this.risestate = in.readInt();
    }

    /**
     * Named CREATOR as Parcelable requires; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<YesterScanVo> CREATOR = new Parcelable.Creator<YesterScanVo>() {
        @Override
        public YesterScanVo createFromParcel(Parcel source) {
            return new YesterScanVo(source);
        }

        @Override
        public YesterScanVo[] newArray(int size) {
            return new YesterScanVo[size];
        }
    };

}
