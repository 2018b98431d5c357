/*
 * Turns off biometric login for one user and biometric type in two steps. It first looks up the
 * locally stored biometric record for the uid, then sends that record's token to the server to
 * close it. The local record is deleted only when the server replies with code 0. Any reply bean
 * or error goes back to the caller's callback. When no local record exists, nothing is sent and
 * the caller receives a bean with code -1.
 */
package com.dortefen.loginsdk.biometric;

import com.dortefen.loginsdk.database.UserDataCenter;
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.task.callback.ICallback;

public class BiometricCloser {

    private static final String TAG = "BiometricClose";

    /**
     * Close types go unchanged to the server request; nothing in this class branches on them.
     */
    public static final int CLOSE_TYPE_PRIMARY = 1;
    public static final int CLOSE_TYPE_SECONDARY = 2;

    public void closeBiometric(final int closeType, final int bioType, final String userId, final String extraParam, final ICallback<PassportCommonBean> callback) {

        LOGGER.d(TAG, "closeBiometric: userId :" + userId + "closeType :" + closeType);
        //首先根据uid获取token
        LoginClient.getUserBiometricByUid(userId, bioType, new ICallback<UserBiometricBean>() {
            @Override
            public void call(UserBiometricBean result) {
                if (result != null) {
                    LOGGER.d(TAG, "closeBiometric:getUserBiometricByUid:call: result is not null");
                    // The token from the local record is what identifies the binding to the
                    // server, so no request can be built without a local record.
                    requestClose(closeType, bioType, result.getBiometricToken(), extraParam, new ICallback<PassportCommonBean>() {
                        @Override
                        public void call(PassportCommonBean bean) {
                            if (bean != null) {
                                // A non-zero code leaves the local record in place; the bean still
                                // reaches the caller in both cases, and a null bean is forwarded
                                // as null.
                                if (bean.getCode() == 0) {
                                    LOGGER.d(TAG, "closeBiometric:call server success start delete local data");
                                    UserDataCenter.getInstance().removeUserBiometricByUid(userId, bioType);
                                }
                            }
                            if (callback != null) {
                                callback.call(bean);
                            }
                        }

                        @Override
                        public void error(Throwable e) {
                            if (callback != null) {
                                callback.error(e);
                            }
                        }
                    });
                } else {
                    LOGGER.d(TAG, "closeBiometric:getUserBiometricByUid:call: result is  null");
                    //本地就没有存储数据，直接返回一个错误码
                    if (callback != null) {
                        PassportCommonBean bean = new PassportCommonBean();
                        bean.setCode(-1);
                        bean.setMsg("本地无此记录");
                        callback.call(bean);
                    }
                }
            }
        });

    }


    /**
     * Sends the close request and maps RequestCallback onSuccess/onError onto ICallback
     * call/error. The result bean is passed on without checking its code; closeBiometric does that
     * check.
     */
    public void requestClose(int closeType, int bioType, String biometricToken, String extraParam, final ICallback<PassportCommonBean> callback) {
        // The request object this returns sends nothing until start() is called at the end of this
        // chain.
        RequestManager.biometricClose(closeType, bioType, biometricToken, extraParam, new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean result) {
                LOGGER.d(TAG, "closeBiometric:getUserBiometricByUid:onSuccess: ");
                if (callback != null) {
                    LOGGER.d(TAG, "closeBiometric:getUserBiometricByUid:onSuccess:code is not ok");
                    callback.call(result);
                }
            }

            @Override
            public void onError(final Exception e) {
                LOGGER.d(TAG, "closeBiometric:biometricClose:", e);
                if (callback != null) {
                    callback.error(e);
                }
            }
        }).start();
    }


}
