/*
 * Holds one company authentication entry with its type, name, status and description, all as
 * strings, and passes it as a Parcelable. writeToParcel and the Parcel constructor use the same
 * order (type, name, status, description), so a change to one needs the same change to the other.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyAuthVo implements Parcelable {
    private String authtype;//认证类型
    private String authName;//认证名称
    /**
     * Status is a String, not a number, so any check against it must compare text.
     */
    private String authStatus;//认证状态
    private String authDesc;//认证说明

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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authtype);
        dest.writeString(authName);
        dest.writeString(authStatus);
        dest.writeString(authDesc);
    }

    public CompanyAuthVo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this creator to rebuild the object; newArray only makes an array of nulls of the
     * given size.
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

    protected CompanyAuthVo(Parcel in) {
        authtype = in.readString();
        authName = in.readString();
        authStatus = in.readString();
        authDesc = in.readString();
    }
}
