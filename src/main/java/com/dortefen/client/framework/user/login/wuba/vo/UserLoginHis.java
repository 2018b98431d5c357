/*
 * Parcelable holder for one account and password pair from login history. writeToParcel writes the
 * account and then the password, and the Parcel constructor reads them back in that same order, so
 * the two must always change together. Android rebuilds instances through CREATOR.
 */
package com.dortefen.client.framework.user.login.wuba.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户登陆记录信息
 */
public class UserLoginHis implements Parcelable {
    private String UserAccount;
    private String UserPassword;
    /**
     * Required by Parcelable. It rebuilds a single instance through the Parcel constructor and
     * makes arrays of the requested size.
     */
    public static final Creator<UserLoginHis> CREATOR = new Creator<UserLoginHis>() {
        @Override
        public UserLoginHis createFromParcel(Parcel source) {
            return new UserLoginHis(source);
        }

        @Override
        public UserLoginHis[] newArray(int size) {
            return new UserLoginHis[size];
        }
    };

    public UserLoginHis(String userAccount, String UserPassword) {
        this.UserAccount = userAccount;
        this.UserPassword = UserPassword;
    }

    public String getUserAccount() {

        return UserAccount;
    }

    public void setUserAccount(String userAccount) {

        UserAccount = userAccount;
    }

    public String getUserPassword() {

        return UserPassword;
    }

    public void setUserPassword(String userPassword) {

        UserPassword = userPassword;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in UserLoginHis(Parcel).
        dest.writeString(this.UserAccount);
        dest.writeString(this.UserPassword);
    }

    /**
     * Leaves both fields null.
     */
    public UserLoginHis() {
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them.
     */
    protected UserLoginHis(Parcel in) {
        this.UserAccount = in.readString();
        this.UserPassword = in.readString();
    }
}
