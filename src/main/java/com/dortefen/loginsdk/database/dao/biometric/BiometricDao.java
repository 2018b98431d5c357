/*
 * Declares the storage contract for biometric login records, each named by a user id together with
 * a scene id, with lookups by id, by token, by scene and by update time.
 */
package com.dortefen.loginsdk.database.dao.biometric;

import java.util.List;

public interface BiometricDao {

    long insert(UserBiometricBean biometricBean);

    int deleteByUid(String uid, int sceneId);

    int update(UserBiometricBean biometricBean);

    /**
     * 依据uid查询指纹信息
     */
    UserBiometricBean getByUid(String uid, int sceneId);

    UserBiometricBean getByBiometricToken(String fingerToken, int sceneId);

    List<UserBiometricBean> getAllByScene(int sceneId);

    List<UserBiometricBean> getInfosSortedByTime(int limit, boolean reverse, int sceneId);

    int getCountByScene(int sceneId);
}
