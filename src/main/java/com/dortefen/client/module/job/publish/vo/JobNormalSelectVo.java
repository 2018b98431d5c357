package com.dortefen.client.module.job.publish.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a single-selection list (e.g. an agent's companies): its id and the name shown.
 */
public class JobNormalSelectVo implements Parcelable {
    private String id;
    private String name;

    /**
     * Kept for building a choice by hand next to the parcel constructor.
     */
    public JobNormalSelectVo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static final Creator<JobNormalSelectVo> CREATOR = new Creator<JobNormalSelectVo>() {
        @Override
        public JobNormalSelectVo createFromParcel(Parcel source) {
            return new JobNormalSelectVo(source);
        }

        @Override
        public JobNormalSelectVo[] newArray(int size) {
            return new JobNormalSelectVo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel constructor reads in this same order, id then name. A field added on one side
        // only would shift every value after it. Null strings come back as null.
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    protected JobNormalSelectVo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }
}
