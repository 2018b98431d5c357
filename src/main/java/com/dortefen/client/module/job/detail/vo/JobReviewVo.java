/*
 * A Parcelable holder of a review title and message, plus an action title and an action URL.
 */
package com.dortefen.client.module.job.detail.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class JobReviewVo implements Parcelable {
    /**
     * Public fields with no setters or checks; each is null after unparcelling if it was written
     * as null.
     */
    public String actionurl;
    public String actiontitle;
    public String reviewtitle;
    public String reviewmsg;

    public JobReviewVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order reviewtitle, reviewmsg, actionurl, actiontitle, which differs from
        // declaration order. The Parcel constructor reads the same order, so both must change
        // together.
        dest.writeString(this.reviewtitle);
        dest.writeString(this.reviewmsg);
        dest.writeString(this.actionurl);
        dest.writeString(this.actiontitle);
    }

    protected JobReviewVo(Parcel in) {
        this.reviewtitle = in.readString();
        this.reviewmsg = in.readString();
        this.actionurl = in.readString();
        this.actiontitle = in.readString();
    }

    public static final Parcelable.Creator<JobReviewVo> CREATOR = new Parcelable.Creator<JobReviewVo>() {
        @Override
        public JobReviewVo createFromParcel(Parcel source) {
            return new JobReviewVo(source);
        }

        @Override
        public JobReviewVo[] newArray(int size) {
            return new JobReviewVo[size];
        }
    };
}
