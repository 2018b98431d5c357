/*
 * Parcelable tag item with an id, name and description. The id is stored as a string and exposed
 * through getLid and setLid. getLidInt converts the id to an int and falls back to -1.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.dortefen.client.framework.protoconfig.module.jobpublish.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class JobTypeTagItemVo implements Parcelable {
    private String id;
    private String lname;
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
     * Returns -1 when id is null, empty or not a valid int: "12" gives 12, and "abc" gives -1
     * after its stack trace is printed.
     */
    public int getLidInt() {
        int id = -1;
        try {
            if (!TextUtils.isEmpty(this.id))
                id = Integer.parseInt(this.id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, lname, ldesc must match the Parcel constructor, and writeString keeps null
        // values across the round trip.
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances from a Parcel through this field, which must be public static and
     * named CREATOR.
     */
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
}
