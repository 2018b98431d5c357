/*
 * A Parcelable job summary holding the address, category, name, location, salary and update time.
 * It also holds two state codes with their display strings, a recommendation flag, and nested
 * effect and review objects. It only carries data between components; writeToParcel and the
 * protected Parcel constructor form a matched pair.
 */
package com.dortefen.client.module.job.detail.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class JobOverviewVo implements Parcelable {
    public String jobaddress;
    public String jobcate;
    public String jobgjstatestr;
    public String jobwubastatestr;
    public String jobname;
    public String latitude;
    public String longitude;
    public String salary;
    public String updatetime;
    public int jobwubastate;
    public int jobgjstate;
    public JobEffectVo jobEffectVo = new JobEffectVo();
    public JobReviewVo jobReviewVo = new JobReviewVo();
    /**
     * The constants below define 0 as not recommended and 1 as recommended.
     */
    public int recommends;// 是否推荐

    public static int RECOMMENDS_NO = 0;
    public static int RECOMMENDS_YES = 1;

    public JobOverviewVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nine strings, two ints, two parcelables, then recommends, and the constructor
        // reads them back in exactly this order. A new field must go at the same position in both,
        // or every later value is read shifted.
        dest.writeString(this.jobaddress);
        dest.writeString(this.jobcate);
        dest.writeString(this.jobgjstatestr);
        dest.writeString(this.jobwubastatestr);
        dest.writeString(this.jobname);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.salary);
        dest.writeString(this.updatetime);
        dest.writeInt(this.jobwubastate);
        dest.writeInt(this.jobgjstate);
        dest.writeParcelable(this.jobEffectVo, flags);
        dest.writeParcelable(this.jobReviewVo, flags);
        dest.writeInt(this.recommends);
    }

    protected JobOverviewVo(Parcel in) {
        this.jobaddress = in.readString();
        this.jobcate = in.readString();
        this.jobgjstatestr = in.readString();
        this.jobwubastatestr = in.readString();
        this.jobname = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.salary = in.readString();
        this.updatetime = in.readString();
        this.jobwubastate = in.readInt();
        this.jobgjstate = in.readInt();
        // Nested objects are rebuilt with their own class loaders and replace the empty instances
        // made by the field initializers.
        this.jobEffectVo = in.readParcelable(JobEffectVo.class.getClassLoader());
        this.jobReviewVo = in.readParcelable(JobReviewVo.class.getClassLoader());
        this.recommends = in.readInt();
    }

    public static final Parcelable.Creator<JobOverviewVo> CREATOR = new Parcelable.Creator<JobOverviewVo>() {
        @Override
        public JobOverviewVo createFromParcel(Parcel source) {
            return new JobOverviewVo(source);
        }

        @Override
        public JobOverviewVo[] newArray(int size) {
            return new JobOverviewVo[size];
        }
    };
}
