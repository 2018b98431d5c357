/*
 * One authentication entry made of four strings: type, name, status and description. It has
 * getters, setters and Parcelable support.
 */
package com.dortefen.jobb.information.vo.protoconfig;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 认证信息
 */
public class CompanyAuthVo implements Parcelable {
    private String authtype;
    private String authName;
    private String authStatus;
    private String authDesc;

    public String getAuthtype() {
        return authtype;
    }

    public void setAuthtype(String authtype) {
        this.authtype = authtype;
    }

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getAuthDesc() {
        return authDesc;
    }

    public void setAuthDesc(String authDesc) {
        this.authDesc = authDesc;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order authtype, authName, authStatus, authDesc must match the reads in the
        // Parcel constructor. Changing only one side swaps values between fields.
        dest.writeString(authtype);
        dest.writeString(authName);
        dest.writeString(authStatus);
        dest.writeString(authDesc);
    }

    /**
     * Android rebuilds instances through this static CREATOR field. newArray returns an array of
     * nulls.
     */
    public static final Creator<CompanyAuthVo> CREATOR = new Creator<CompanyAuthVo>() {
        @Override
        public CompanyAuthVo createFromParcel(Parcel in) {
            return new CompanyAuthVo(in);
        }

        @Override
        public CompanyAuthVo[] newArray(int size) {
            return new CompanyAuthVo[size];
        }
    };

    /**
     * Leaves all four strings null; writeString and readString carry those nulls through a Parcel.
     */
    public CompanyAuthVo() {
    }

    protected CompanyAuthVo(Parcel in) {
        authtype = in.readString();
        authName = in.readString();
        authStatus = in.readString();
        authDesc = in.readString();
    }
}
