/*
 * Holds a contact's uid, account, nickname and two int status codes, and derives a display name
 * and an online flag from them.
 */
package com.dortefen.bangjob.common.model.bean.user;

import com.dortefen.client.core.utils.StringUtils;

public class FriendInfo {

    private long mUid;
    private String mAccount;
    private String mNickName;
    private int mStatus;
    private int mMobileStatus;

    /**
     * Falls back to the account when StringUtils.isNullOrEmpty rejects the nickname, so a blank
     * nickname shows the account instead.
     */
    public String getShowName() {
        if (StringUtils.isNullOrEmpty(mNickName)) {
            return mAccount;
        }
        return mNickName;
    }

    /**
     * Returns false only when mStatus is 4 or 5 and mMobileStatus is above 3. For example, status
     * 4 with mobile status 5 gives false, while status 4 with mobile status 2, or a fresh object
     * with both at 0, gives true.
     */
    public boolean getIsOnline() {
        if (mStatus <= 3 || mStatus > 5
                || mMobileStatus <= 3)
            return true;
        return false;
    }


    public long getUid() {
        return mUid;
    }

    public void setUid(long uid) {
        this.mUid = uid;
    }

    public String getAccount() {
        return mAccount;
    }

    public void setAccount(String account) {
        this.mAccount = account;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public int getMobileStatus() {
        return mMobileStatus;
    }

    public void setMobileStatus(int mobileStatus) {
        this.mMobileStatus = mobileStatus;
    }

}
