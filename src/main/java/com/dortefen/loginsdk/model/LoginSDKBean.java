/*
 * Carries the result of a login request between Android components: a result code with messages,
 * tokens and keys, the request it answers, and profile fields with the same names as
 * LoginBasicInfoBean's. Most fields have package access and no setter, so only code in this
 * package assigns them, and callers read them through getters. Parcelable support writes and reads
 * the fields as one fixed, unnamed sequence, so writeToParcel and the Parcel constructor must
 * always change together. hasUserInfo and the login status extra are outside that sequence.
 */
package com.dortefen.loginsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortefen.loginsdk.external.Request;

import java.util.ArrayList;

/**
 * 用来判断请求是否成功，设置返回的错误码
 *
 */

public class LoginSDKBean implements Parcelable{
    /**
     * Result code meaning success; an int field defaults to 0, so a bean whose code was never
     * assigned also reads as success.
     */
    public static final int CODE_SUCCESS = 0;
    // 取消操作
    public static final int CODE_CANCEL_OPERATION = 101;

    /**
     * Profile fields follow. In the parcel each boolean takes one byte and each int one int, in
     * the order the Parcel constructor lists them.
     */
    String aboutTime;
    String address;
    String birthday;
    int credit;
    String email;
    String extend;
    String face;
    int homeTownID;
    String lastUpdateTime;
    int liveLocation;
    String livePlace;
    boolean locked;
    int loginCity;
    String loginIP;
    String loginSource;
    String msn;
    String name;
    String nickname;
    String phone;
    String postZip;
    String qq;
    boolean qqverified;
    String realName;
    int registCityID;
    String registIP;
    String registSource;
    int sex;
    boolean verifyBussiness;
    boolean verifyEmail;
    boolean verifyFace;
    boolean verifiedmobile;
    boolean verifyRealName;
    boolean weixinverified;
    int workLocationID;
    String workPlace;
    boolean isVip;
    boolean isQianGui;
    boolean hasMoney;
    String data;
    String warnkey;
    String vcodekey;
    String userId;
    /**
     * Result code matched against CODE_SUCCESS (0) and CODE_CANCEL_OPERATION (101).
     */
    int code;
    String msg;
    String errorMsg;
    String token;
    String mobile;
    String ppu;
    int requestType;
    /**
     * Written with writeParcelable, so Request must itself be Parcelable; a null request is
     * written as null and read back as null.
     */
    Request mRequest;
    int isreg;
    boolean weiboverified;
    /**
     * Starts false and is not parceled, so a copy rebuilt from a Parcel always reports false here
     * whatever the sender held.
     */
    private boolean hasUserInfo = false;
    String serverData;
    String regToken;
    ArrayList<TicketBean> tickets;
    /**
     * Not parceled either, so it is null in a copy rebuilt from a Parcel.
     */
    LoginStatusExtra mLoginStatusExtra;

    public String getAboutTime() {
        return aboutTime;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCredit() {
        return credit;
    }

    public String getEmail() {
        return email;
    }

    public String getExtend() {
        return extend;
    }

    public String getFace() {
        return face;
    }
    public int getHomeTownID() {
        return homeTownID;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getLiveLocation() {
        return liveLocation;
    }

    public boolean isWeiboverified() {
        return weiboverified;
    }

    public String getLivePlace() {
        return livePlace;
    }

    public boolean isLocked() {
        return locked;
    }
    public int getLoginCity() {
        return loginCity;
    }

    public String getLoginIP() {
        return loginIP;
    }

    public String getLoginSource() {
        return loginSource;
    }

    public String getMsn() {
        return msn;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostZip() {
        return postZip;
    }

    public String getQq() {
        return qq;
    }

    public boolean isQqverified() {
        return qqverified;
    }

    public String getRealName() {
        return realName;
    }

    public int getRegistCityID() {
        return registCityID;
    }

    public String getRegistIP() {
        return registIP;
    }

    public String getRegistSource() {
        return registSource;
    }

    public int getSex() {
        return sex;
    }

    public boolean isVerifyBussiness() {
        return verifyBussiness;
    }

    public boolean isVerifyEmail() {
        return verifyEmail;
    }

    public boolean isVerifyFace() {
        return verifyFace;
    }

    public boolean isVerifiedmobile() {
        return verifiedmobile;
    }

    public boolean isVerifyRealName() {
        return verifyRealName;
    }

    public boolean isWeixinverified() {
        return weixinverified;
    }

    public int getWorkLocationID() {
        return workLocationID;
    }

    public String getWorkPlace() {
        return workPlace;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isQianGui() {
        return isQianGui;
    }

    public boolean isHasMoney() {
        return hasMoney;
    }

    public String getData() {
        return data;
    }

    public String getServerData() {
        return serverData;
    }

    public String getWarnkey() {
        return warnkey;
    }

    public String getVcodekey() {
        return vcodekey;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the raw code unchanged. For example, 101 equals CODE_CANCEL_OPERATION and 0 equals
     * CODE_SUCCESS.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPpu() {
        return ppu;
    }

    public String getRegToken() {
        return regToken;
    }

    public int getIsreg() {
        return isreg;
    }

    public int getRequestType() {
        return requestType;
    }

    /**
     * Returns the request this result answers, or null when none was assigned or the parcel held
     * null.
     */
    public Request getRequest() {
        return mRequest;
    }

    /**
     * Leaves every string and object field null, numbers 0 and flags false, so getCode returns
     * CODE_SUCCESS until code is assigned.
     */
    public LoginSDKBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A Parcel stores values without
     * names, so one missing, extra or swapped read shifts every later field and may misread types.
     */
    protected LoginSDKBean(Parcel in) {
        aboutTime = in.readString();
        address = in.readString();
        birthday = in.readString();
        credit = in.readInt();
        email = in.readString();
        extend = in.readString();
        face = in.readString();
        homeTownID = in.readInt();
        lastUpdateTime = in.readString();
        liveLocation = in.readInt();
        livePlace = in.readString();
        // Booleans come back from a single byte: 0 gives false and any other value gives true.
        locked = in.readByte() != 0;
        loginCity = in.readInt();
        loginIP = in.readString();
        loginSource = in.readString();
        msn = in.readString();
        name = in.readString();
        nickname = in.readString();
        phone = in.readString();
        postZip = in.readString();
        qq = in.readString();
        qqverified = in.readByte() != 0;
        realName = in.readString();
        registCityID = in.readInt();
        registIP = in.readString();
        registSource = in.readString();
        sex = in.readInt();
        verifyBussiness = in.readByte() != 0;
        verifyEmail = in.readByte() != 0;
        verifyFace = in.readByte() != 0;
        verifiedmobile = in.readByte() != 0;
        verifyRealName = in.readByte() != 0;
        weixinverified = in.readByte() != 0;
        workLocationID = in.readInt();
        workPlace = in.readString();
        isVip = in.readByte() != 0;
        isQianGui = in.readByte() != 0;
        hasMoney = in.readByte() != 0;
        data = in.readString();
        warnkey = in.readString();
        vcodekey = in.readString();
        userId = in.readString();
        code = in.readInt();
        msg = in.readString();
        errorMsg = in.readString();
        token = in.readString();
        mobile = in.readString();
        ppu = in.readString();
        requestType = in.readInt();
        // Passing Request's class loader lets the unparceler find Request's creator even when the
        // default loader cannot see that class.
        mRequest = in.readParcelable(Request.class.getClassLoader());
        isreg = in.readInt();
        weiboverified = in.readByte() != 0;
        // regToken and serverData are the last two entries and are read in the same order they are
        // written.
        regToken = in.readString();
        serverData = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aboutTime);
        dest.writeString(address);
        dest.writeString(birthday);
        dest.writeInt(credit);
        dest.writeString(email);
        dest.writeString(extend);
        dest.writeString(face);
        dest.writeInt(homeTownID);
        dest.writeString(lastUpdateTime);
        dest.writeInt(liveLocation);
        dest.writeString(livePlace);
        // Each flag becomes one byte, 1 for true and 0 for false, matching the nonzero test on the
        // read side.
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeInt(loginCity);
        dest.writeString(loginIP);
        dest.writeString(loginSource);
        dest.writeString(msn);
        dest.writeString(name);
        dest.writeString(nickname);
        dest.writeString(phone);
        dest.writeString(postZip);
        dest.writeString(qq);
        dest.writeByte((byte) (qqverified ? 1 : 0));
        dest.writeString(realName);
        dest.writeInt(registCityID);
        dest.writeString(registIP);
        dest.writeString(registSource);
        dest.writeInt(sex);
        dest.writeByte((byte) (verifyBussiness ? 1 : 0));
        dest.writeByte((byte) (verifyEmail ? 1 : 0));
        dest.writeByte((byte) (verifyFace ? 1 : 0));
        dest.writeByte((byte) (verifiedmobile ? 1 : 0));
        dest.writeByte((byte) (verifyRealName ? 1 : 0));
        dest.writeByte((byte) (weixinverified ? 1 : 0));
        dest.writeInt(workLocationID);
        dest.writeString(workPlace);
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeByte((byte) (isQianGui ? 1 : 0));
        dest.writeByte((byte) (hasMoney ? 1 : 0));
        dest.writeString(data);
        dest.writeString(warnkey);
        dest.writeString(vcodekey);
        dest.writeString(userId);
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeString(errorMsg);
        dest.writeString(token);
        dest.writeString(mobile);
        dest.writeString(ppu);
        dest.writeInt(requestType);
        // flags is passed through so Request can see PARCELABLE_WRITE_RETURN_VALUE when this bean
        // is written as a return value.
        dest.writeParcelable(mRequest, flags);
        dest.writeInt(isreg);
        dest.writeByte((byte) (weiboverified ? 1 : 0));
        dest.writeString(regToken);
        dest.writeString(serverData);
    }

    /**
     * Android looks up this static CREATOR field by name when unparceling. createFromParcel hands
     * off to the Parcel constructor, and newArray returns an array of the given size filled with
     * nulls.
     */
    public static final Creator<LoginSDKBean> CREATOR = new Creator<LoginSDKBean>() {
        @Override
        public LoginSDKBean createFromParcel(Parcel in) {
            return new LoginSDKBean(in);
        }

        @Override
        public LoginSDKBean[] newArray(int size) {
            return new LoginSDKBean[size];
        }
    };

    public boolean isHasUserInfo() {
        return hasUserInfo;
    }

    /**
     * This setter and setLoginStatusExtra are the only public setters; every other field is
     * assigned from within this package.
     */
    public void setHasUserInfo(boolean hasUserInfo) {
        this.hasUserInfo = hasUserInfo;
    }

    public LoginStatusExtra getLoginStatusExtra() {
        return mLoginStatusExtra;
    }

    /**
     * Stores the given reference itself, so later changes to that object show through this bean.
     */
    public void setLoginStatusExtra(LoginStatusExtra loginStatusExtra) {
        this.mLoginStatusExtra = loginStatusExtra;
    }
}
