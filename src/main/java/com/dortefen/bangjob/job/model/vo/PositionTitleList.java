/*
 * Carries a position's id, name, business type, promotion type and text, and report type as
 * strings, with setters only for name and report type. It travels between Android components as a
 * Parcelable.
 */
package com.dortefen.bangjob.job.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class PositionTitleList implements Parcelable {

    public static final String zd1 = "zd1";
    public static final String zd2 = "zd2";
    public static final String jz = "jz";

    private String positionId;
    private String popularizeTpye;
    private String positionName;
    private String popularizeText;
    private String bussType;
    /**
     * 回报类型
     */
    private String reportType;

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getBussType() {
        return bussType;
    }

    public String getPopularizeTpye() {
        return popularizeTpye;
    }

    public String getPopularizeText() {
        return popularizeText;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, name, business type, promotion type, promotion text, report type,
        // which differs from the order the fields are declared in; the Parcel constructor must
        // read in this same write order.
        dest.writeString(this.positionId);
        dest.writeString(this.positionName);
        dest.writeString(this.bussType);
        dest.writeString(this.popularizeTpye);
        dest.writeString(this.popularizeText);
        dest.writeString(this.reportType);
    }

    public PositionTitleList() {
    }

    /**
     * Reads the six strings back in the write order; reading them in any other order would put,
     * for example, the name into bussType.
     */
    protected PositionTitleList(Parcel in) {
        this.positionId = in.readString();
        this.positionName = in.readString();
        this.bussType = in.readString();
        this.popularizeTpye = in.readString();
        this.popularizeText = in.readString();
        this.reportType = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling single objects
     * or arrays.
     */
    public static final Parcelable.Creator<PositionTitleList> CREATOR = new Parcelable.Creator<PositionTitleList>() {
        @Override
        public PositionTitleList createFromParcel(Parcel source) {
            return new PositionTitleList(source);
        }

        @Override
        public PositionTitleList[] newArray(int size) {
            return new PositionTitleList[size];
        }
    };
}
