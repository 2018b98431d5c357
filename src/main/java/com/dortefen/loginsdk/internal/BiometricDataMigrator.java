/*
 * Copies the token saved on the current user's record into the biometric table as a fingerprint
 * entry, guarded by a preference flag so the copy is attempted once. LoginPrefs supplies the uid
 * and the flag; UserDataCenter supplies the user record and stores the new bean.
 */
package com.dortefen.loginsdk.internal;

import android.text.TextUtils;

import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.database.UserDataCenter;
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;
import com.dortefen.loginsdk.database.dao.userinfo.UserInfo2;
import com.dortefen.loginsdk.thirdapi.bioauth.BiometricConstants;

/**
 * 指纹数据迁移类
 */
public class BiometricDataMigrator {

    private static final String MIGRATE_BIOMETRIC_KEY = "migrate_biometric_data";

    /**
     * 将当前用户已保存的指纹token迁移到指纹数据表中，只执行一次
     */
    public static void migrateBiometricData() {
        boolean migrate = LoginPrefs.getBoolean(MIGRATE_BIOMETRIC_KEY, false);
        // The flag is set at the end whether or not a row was written, so a missing uid, user or
        // token also counts as done and later calls return here.
        if (!migrate) {
            String uid = LoginPrefs.getUserId();
            if (!TextUtils.isEmpty(uid)) {
                UserInfo2 info = UserDataCenter.getInstance().getUserInfoByUid(uid);
                if (info != null && !TextUtils.isEmpty(info.token)) {
                    UserBiometricBean biometricBean = new UserBiometricBean();
                    biometricBean.setUid(uid);
                    // Prefers the remembered name and falls back to userName when it is null or
                    // empty.
                    String userNameData = TextUtils.isEmpty(info.rememberName) ? info.userName : info.rememberName;
                    biometricBean.setUserName(userNameData);
                    biometricBean.setBiometricType(BiometricConstants.BioType.FINGERPRINT_AUTH);
                    biometricBean.setBiometricToken(info.token);
                    biometricBean.setCreateTime(System.currentTimeMillis());
                    biometricBean.setUpdateTime(System.currentTimeMillis());
                    UserDataCenter.getInstance().addUserBiometric(biometricBean);
                }
            }
            LoginPrefs.putBoolean(MIGRATE_BIOMETRIC_KEY, true);
        }
    }
}
