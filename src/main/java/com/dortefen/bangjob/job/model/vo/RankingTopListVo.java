/*
 * Carries four strings, name, id, count and person, with getters only, and passes them as a
 * Parcelable; count is kept as text, not a number.
 */
package com.dortefen.bangjob.job.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class RankingTopListVo implements Parcelable {

    private String name;
    private String id;
    private String count;
    private String person;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getCount() {
        return count;
    }

    public String getPerson() {
        return person;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order name, id, count, person; the Parcel constructor reads in the same
        // order, so both must change together.
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.count);
        dest.writeString(this.person);
    }

    public RankingTopListVo() {
    }

    protected RankingTopListVo(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.count = in.readString();
        this.person = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<RankingTopListVo> CREATOR = new Parcelable.Creator<RankingTopListVo>() {
        @Override
        public RankingTopListVo createFromParcel(Parcel source) {
            return new RankingTopListVo(source);
        }

        @Override
        public RankingTopListVo[] newArray(int size) {
            return new RankingTopListVo[size];
        }
    };
}
