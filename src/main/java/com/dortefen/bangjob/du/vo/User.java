/*
 * Holds one chat-side user record: uid, names, the PPU credential, an online flag, an avatar and
 * optional job info. Instances are usually built from the framework user through getUser. The PPU
 * is stored exactly as set, and three getters return it with the "PPU=" prefix added, exactly as
 * stored, or with the prefix removed.
 */
package com.dortefen.bangjob.du.vo;

import android.text.TextUtils;

import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

public class User implements Cloneable{

    public User() {
    }

    private long mUid;
    private String mUserName = "";
    private String mUserNickName = "";
    private String mUserRealName = "";// 真实姓名
    /**
     * Stored raw, with or without the "PPU=" prefix. The getters below normalise it on read.
     * setPPU can replace the empty default with null.
     */
    private String mPPU = "";
    private boolean isOnline;
    private String mUserHead;

    private JobUserInfo mJobUserInfo;
    /**
     * Private, so job info can only be attached through getUser.
     */
    private void setJobUserInfo(JobUserInfo jobUserInfo){

        mJobUserInfo = jobUserInfo;
    }

    public JobUserInfo getJobUserInfo() {
        return mJobUserInfo;
    }

    public boolean isOnline() {
        return isOnline;
    }

    /**
     * 加上PPU前缀
     * @return
     */
    public String getPPU(){
        // Adds the prefix only when it is missing. For example "abc" becomes "PPU=abc", while
        // "PPU=abc" is returned unchanged. Empty or null values are returned as they are.
        if(!TextUtils.isEmpty(mPPU) && !mPPU.startsWith("PPU=")) {
            return "PPU=" + mPPU;
        }
        return mPPU;
    }

    /**
     * 获取返回值中原值
     * @return
     */
    public String getOriginalPpu() {
        return mPPU;
    }

    /**
     * 返回原生PPU值
     * @return
     */
    public String getSourcePPU(){
        if(!TextUtils.isEmpty(mPPU) && mPPU.startsWith("PPU=")) {
            // Drops the four prefix characters, so "PPU=abc" yields "abc". Unprefixed, empty or
            // null values pass through unchanged.
            return mPPU.substring(4, mPPU.length());
        }
        return mPPU;
    }

    public void setPPU(String PPU){
        mPPU = PPU;
    }

    public void setOnline(boolean online){
        // Every change is logged, even when the value is the same as before.
        IMLog.log("isOnline change : " +  online);
        isOnline = online;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public String getUserNickName() {
        return mUserNickName;
    }

    public void setUserNickName(String userNickName) {
        this.mUserNickName = userNickName;
    }

    public void setUserRealName(String userRealName) {
        this.mUserRealName = userRealName;
    }

    public String getUserRealName() {
        return mUserRealName;
    }

    public long getUid() {
        return mUid;
    }

    public void setUid(long uid) {
        this.mUid = uid;
    }

    public String getUserHead() {
        return mUserHead;
    }

    public void setUserHead(String userHead) {
        this.mUserHead = userHead;
    }

    @Override
    public User clone() throws CloneNotSupportedException {
        // Object.clone copies fields one by one, so the clone shares the same JobUserInfo instance
        // and strings. The class implements Cloneable, so the declared exception does not arise
        // here.
        return (User) super.clone();
    }

    @Override
    public String toString() {
        return "User{" +
                "mUserName='" + mUserName + '\'' +
                ", mUid=" + mUid +
                ", mPPU='" + mPPU + '\'' +
                ", isOnline=" + isOnline +
                ", mUserHead=" + mUserHead +
                '}';
    }

    /**
     * Copies only the name, uid and avatar. Nick name, real name and PPU keep their defaults. A
     * null argument yields a blank User with uid 0 and empty names.
     */
    public static User getUser(com.dortefen.client.framework.user.User wuBaUser){
        User user = new User();
        if(wuBaUser != null) {
            user.setUserName(wuBaUser.getUserName());
            user.setUid(wuBaUser.getUid());
            user.setUserHead(wuBaUser.getUserHead());

            Object info = wuBaUser.getZcmInfo();
            // Job info is attached only when getZcmInfo returns a JobUserInfo. Otherwise the
            // mismatch is logged and getJobUserInfo stays null.
            if (info instanceof JobUserInfo) {
                user.setJobUserInfo((JobUserInfo) info);
            } else {
                Logger.e("sampleuser","info is not instanceof JobUserInfo!!!!!!!@sampleuser");
            }
        }

        return user;
    }
}
