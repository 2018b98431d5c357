/*
 * A tag entry with id, name and description that can pass between Android components as a
 * Parcelable and can also be serialized. The id field is exposed through lid-named accessors, and
 * getLidInt converts it to a number.
 */
package com.dortefen.client.module.number.publish.bean.jobDetail;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class JobTypeTagItemVo implements Parcelable, Serializable {

    /**
     * 卡标签或岗位标签的id
     */
    private String id;

    /**
     * 卡标签或岗位标签的名称
     */
    private String lname;

    /**
     * 标签说明
     */
    private String ldesc;

    public String getLid() {
        return id;
    }

    public void setLid(String lid) {
        this.id = lid;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getLdesc() {
        return ldesc;
    }

    public void setLdesc(String ldesc) {
        this.ldesc = ldesc;
    }

    /**
     * Returns -1 when the id is null, empty or not an integer. For example, "12" gives 12, while
     * "abc" prints the parse error and gives -1.
     */
    public int getLidInt() {
        int resultInt = -1;
        if (!TextUtils.isEmpty(id)) {
            try {
                resultInt = Integer.parseInt(id);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return resultInt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor, which reads id, name and description
        // in the same sequence.
        dest.writeString(this.id);
        dest.writeString(this.lname);
        dest.writeString(this.ldesc);
    }

    public JobTypeTagItemVo() {
    }

    protected JobTypeTagItemVo(Parcel in) {
        this.id = in.readString();
        this.lname = in.readString();
        this.ldesc = in.readString();
    }

    public static final Creator<JobTypeTagItemVo> CREATOR = new Creator<JobTypeTagItemVo>() {
        @Override
        public JobTypeTagItemVo createFromParcel(Parcel source) {
            return new JobTypeTagItemVo(source);
        }

        @Override
        public JobTypeTagItemVo[] newArray(int size) {
            return new JobTypeTagItemVo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

}
