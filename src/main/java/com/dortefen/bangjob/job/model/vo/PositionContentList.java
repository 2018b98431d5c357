/*
 * Carries eleven string fields for one position entry, read through getters and passed between
 * Android components as a Parcelable. Within this class only the Parcel constructor assigns the
 * fields, so an object made with the empty constructor returns null from every getter.
 */
package com.dortefen.bangjob.job.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class PositionContentList implements Parcelable {

    private String scancount;
    private String resume;
    private String interest;
    private String sort;
    private String subtitle;
    private String isme;
    private String desc;
    private String positionId;
    private String image;
    private String bussinessStr;
    private String name;

    public String getScancount() {
        return scancount;
    }

    public String getResume() {
        return resume;
    }

    public String getInterest() {
        return interest;
    }

    public String getSort() {
        return sort;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIsme() {
        return isme;
    }

    public String getDesc() {
        return desc;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getImage() {
        return image;
    }

    public String getBussinessStr() {
        return bussinessStr;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in a fixed order that the Parcel constructor reads back in the same
        // order. Adding or moving a field means changing both; otherwise values shift into the
        // wrong fields.
        dest.writeString(this.scancount);
        dest.writeString(this.resume);
        dest.writeString(this.interest);
        dest.writeString(this.sort);
        dest.writeString(this.subtitle);
        dest.writeString(this.isme);
        dest.writeString(this.desc);
        dest.writeString(this.positionId);
        dest.writeString(this.image);
        dest.writeString(this.bussinessStr);
        dest.writeString(this.name);
    }

    public PositionContentList() {
    }

    /**
     * Rebuilds an object by reading strings in exactly the order writeToParcel wrote them;
     * readString gives null for a field that was null when written.
     */
    protected PositionContentList(Parcel in) {
        this.scancount = in.readString();
        this.resume = in.readString();
        this.interest = in.readString();
        this.sort = in.readString();
        this.subtitle = in.readString();
        this.isme = in.readString();
        this.desc = in.readString();
        this.positionId = in.readString();
        this.image = in.readString();
        this.bussinessStr = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild objects and arrays from a Parcel, so
     * it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<PositionContentList> CREATOR = new Parcelable.Creator<PositionContentList>() {
        @Override
        public PositionContentList createFromParcel(Parcel source) {
            return new PositionContentList(source);
        }

        @Override
        public PositionContentList[] newArray(int size) {
            return new PositionContentList[size];
        }
    };
}
