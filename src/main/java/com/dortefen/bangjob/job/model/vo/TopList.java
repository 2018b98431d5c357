/*
 * Parcelable holder for an entry with id, count, name and person strings, read only through
 * getters. writeToParcel and the Parcel constructor must keep the same field order, because
 * CREATOR rebuilds each instance by reading the strings back in sequence.
 */
package com.dortefen.bangjob.job.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class TopList implements Parcelable {


    private String topId;
    private String count;
    private String name;
    private String person;


    public String getTopId() {
        return topId;
    }


    public String getCount() {
        return count;
    }


    public String getName() {
        return name;
    }

    public String getPerson() {
        return person;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.topId);
        dest.writeString(this.count);
        dest.writeString(this.name);
        dest.writeString(this.person);
    }

    /**
     * Leaves every field null; the class has no setters, so values arrive only through a Parcel.
     */
    public TopList() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: topId, count, name, person. Reordering
     * either side would shift values into the wrong fields.
     */
    protected TopList(Parcel in) {
        this.topId = in.readString();
        this.count = in.readString();
        this.name = in.readString();
        this.person = in.readString();
    }

    public static final Parcelable.Creator<TopList> CREATOR = new Parcelable.Creator<TopList>() {
        @Override
        public TopList createFromParcel(Parcel source) {
            return new TopList(source);
        }

        @Override
        public TopList[] newArray(int size) {
            return new TopList[size];
        }
    };
}
