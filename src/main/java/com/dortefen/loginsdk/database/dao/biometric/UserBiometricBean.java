/*
 * Holds one biometric login record: user id, name, mobile, token, type, creation and update times,
 * and a scene id. SqliteBiometricDao maps it to and from a table row, stamping both times itself
 * from System.currentTimeMillis, while encode copies the same fields into a JSONObject under its
 * own key names.
 */
package com.dortefen.loginsdk.database.dao.biometric;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.IBaseCommonBeanAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BiometricBean
 */
public class UserBiometricBean implements IBaseCommonBeanAction {

    private static final String TAG = "UserBiometricBean";

    private String mUid;
    private String mUserName;
    private String mMobile;
    private String mBiometricToken;
    private int mBiometricType;
    private long mCreateTime;
    private long mUpdateTime;

    /**
     * Together with mUid this names a single stored record and is kept in the scene_id column.
     */
    private int mFingerSceneId;

    public UserBiometricBean() {
    }

    /**
     * Leaves biometric type and scene id at 0, so a bean built here and then inserted lands in
     * scene 0 unless setFingerSceneId is called first.
     */
    public UserBiometricBean(String uid, String biometricToken, String userName, String mobile,
                             long createTime, long updateTime) {
        setUid(uid);
        setBiometricToken(biometricToken);
        setUserName(userName);
        setMobile(mobile);
        setCreateTime(createTime);
        setUpdateTime(updateTime);
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        this.mMobile = mobile;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.mUpdateTime = updateTime;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        this.mCreateTime = createTime;
    }

    public String getBiometricToken() {
        return mBiometricToken;
    }

    public void setBiometricToken(String biometricToken) {
        this.mBiometricToken = biometricToken;
    }

    public int getBiometricType() {
        return mBiometricType;
    }

    public void setBiometricType(int fingerType) {
        this.mBiometricType = fingerType;
    }

    @Override
    public String toString() {
        return "Uid=" + getUid() + "\n"
                + "BiometricToken=" + getBiometricToken() + "\n"
                + "CreateTime=" + getCreateTime() + "\n"
                + "UpdateTime=" + getUpdateTime() + "\n"
                + "Mobile=" + getMobile() + "\n"
                + "UserName=" + getUserName() + "\n"
                + "BiometricType=" + getBiometricType() + "\n"
                + "BiometricScene=" + getFingerSceneId();
    }

    @Override
    public void decode(JSONObject json) {
    }

    /**
     * Does nothing for a null object. Keys differ from the database columns: uid becomes user_id,
     * u_name becomes user_name and scene_id becomes fingerSceneId.
     */
    @Override
    public void encode(JSONObject json) {
        if (json != null) {
            try {
                json.put("user_id", mUid);
                json.put("biometric_token", mBiometricToken);
                json.put("user_name", mUserName);
                json.put("mobile", mMobile);
                json.put("biometric_type", mBiometricType);

                json.put("create_time", mCreateTime);
                json.put("update_time", mUpdateTime);
                json.put("fingerSceneId", mFingerSceneId);
            } catch (JSONException e) {
                e.printStackTrace();
                LOGGER.d(TAG, "encode:", e);
            }
        }
    }

    public int getFingerSceneId() {
        return mFingerSceneId;
    }

    public void setFingerSceneId(int fingerSceneId) {
        this.mFingerSceneId = fingerSceneId;
    }
}
