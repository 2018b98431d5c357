/*
 * Parcelable item for one authentication entry, holding its type, texts, status, recommendation
 * state, appeal and guide URLs and a clickgo value. writeToParcel and the Parcel constructor must
 * handle the fields in the same order. That order differs from the declaration order, since
 * clickgo comes last. CREATOR lets Android rebuild items from a Parcel.
 */
package com.dortefen.bangjob.job.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class JobAuthItemVo implements Parcelable {
    public static final int RECOMMEDN_STATUS_OK = 1;
    private int type;
    private String name;
    private String desc;
    private int status;
    private String statusName;
    /**
     * Defaults to -1 only for objects made with the no-arg constructor; a copy rebuilt from a
     * Parcel takes whatever value was written.
     */
    private int clickgo = -1;
    private int recommendState;
    private String appealUrl;
    private String guideUrl;

    public JobAuthItemVo() {

    }

    /**
     * Reads in exactly the order that writeToParcel writes; adding, removing or reordering a field
     * on one side but not the other shifts every later read and corrupts the object.
     */
    protected JobAuthItemVo(Parcel in) {
        type = in.readInt();
        name = in.readString();
        desc = in.readString();
        status = in.readInt();
        statusName = in.readString();
        recommendState = in.readInt();
        appealUrl = in.readString();
        guideUrl = in.readString();
        clickgo = in.readInt();
    }

    public static final Creator<JobAuthItemVo> CREATOR = new Creator<JobAuthItemVo>() {
        @Override
        public JobAuthItemVo createFromParcel(Parcel in) {
            return new JobAuthItemVo(in);
        }

        @Override
        public JobAuthItemVo[] newArray(int size) {
            // Returns an array of nulls of the requested length, which Android then fills.
            return new JobAuthItemVo[size];
        }
    };

    public synchronized int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRecommendState() {
        return recommendState;
    }

    public void setRecommendState(int recommendState) {
        this.recommendState = recommendState;
    }

    public String getAppealUrl() {
        return appealUrl;
    }

    public void setAppealUrl(String appealUrl) {
        this.appealUrl = appealUrl;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getClickgo() {
        return clickgo;
    }

    public void setClickgo(int clickgo) {
        this.clickgo = clickgo;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null; writeString records null and readString returns it, so null names
        // survive the round trip.
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeInt(status);
        dest.writeString(statusName);
        dest.writeInt(recommendState);
        dest.writeString(appealUrl);
        dest.writeString(guideUrl);
        dest.writeInt(clickgo);
    }
}
