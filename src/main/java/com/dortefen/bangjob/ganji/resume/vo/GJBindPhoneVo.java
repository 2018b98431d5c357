/*
 * Holds the values for a phone-binding request: mPhone, mVerifyCode, mGJUid, mSScode, isRebind and
 * tag. Every setter returns this, so a request can be built in one chain, e.g. new
 * GJBindPhoneVo().setmPhone(p).setmVerifyCode(c). Fields that are never set stay null, false or 0.
 */
package com.dortefen.bangjob.ganji.resume.vo;

public class GJBindPhoneVo {


    private String mPhone;
    private String mVerifyCode;
    private String mGJUid;
    private String mSScode;
    private boolean isRebind;
    private int tag;

    public String getmPhone() {
        return mPhone;
    }

    public GJBindPhoneVo setmPhone(String mPhone) {
        this.mPhone = mPhone;
        return this;
    }

    public String getmVerifyCode() {
        return mVerifyCode;
    }

    public GJBindPhoneVo setmVerifyCode(String mVerifyCode) {
        this.mVerifyCode = mVerifyCode;
        return this;
    }

    public String getmGJUid() {
        return mGJUid;
    }

    public GJBindPhoneVo setmGJUid(String mGJUid) {
        this.mGJUid = mGJUid;
        return this;
    }

    public String getmSScode() {
        return mSScode;
    }

    public GJBindPhoneVo setmSScode(String mSScode) {
        this.mSScode = mSScode;
        return this;
    }

    public boolean isRebind() {
        return isRebind;
    }

    public GJBindPhoneVo setRebind(boolean rebind) {
        isRebind = rebind;
        return this;
    }

    public int getTag() {
        return tag;
    }

    public GJBindPhoneVo setTag(int tag) {
        this.tag = tag;
        return this;
    }
}
