/*
 * Parcelable search entry with a job info id, name and address. The Parcel constructor reads the
 * three strings in the same order writeToParcel writes them, so a new field must be added at the
 * same position in both.
 */
package com.dortefen.bangjob.common.im.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class JobSearchPostInfo implements Parcelable {

    public JobSearchPostInfo(){

    }
    /**
     * Any of the strings may be null, since Parcel writeString and readString carry null through.
     */
    public JobSearchPostInfo(Parcel in) {
        infoId = in.readString();
        infoName = in.readString();
        infoAddress = in.readString();

    }

    public static final Creator<JobSearchPostInfo> CREATOR = new Creator<JobSearchPostInfo>() {
        @Override
        public JobSearchPostInfo createFromParcel(Parcel in) {
            return new JobSearchPostInfo(in);
        }

        @Override
        public JobSearchPostInfo[] newArray(int size) {
            return new JobSearchPostInfo[size];
        }
    };

    public String infoId;
    public String infoName;
    public String infoAddress;
    public static final String ALL_JOB_ID = "-1";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(infoId);
        dest.writeString(infoName);
        dest.writeString(infoAddress);

    }

    @Override
    public String toString() {
        return "JobSearchPostInfo{" +
                "infoId='" + infoId + '\'' +
                ", infoName='" + infoName + '\'' +
                ", infoAddres='" + infoAddress + '\'' +
                '}';
    }
}
