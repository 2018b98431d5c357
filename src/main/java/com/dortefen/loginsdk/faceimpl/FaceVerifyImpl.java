/*
 * Adapts IFaceVerify to the certification SDK. The constructor initializes CertifyApp with the pId
 * and DeviceIdSDK with the app ID and the current user ID. start tags the caller's bundle with the
 * app ID and hands it to TranslucentActivity, which runs the flow and reports through the
 * callback.
 */
package com.dortefen.loginsdk.faceimpl;

import android.content.Context;
import android.os.Bundle;

import com.dortefen.certify.CertifyApp;
import com.dortefen.loginsdk.base.external.SLoginClient;
import com.dortefen.loginsdk.thirdapi.faceapi.IFaceVerify;
import com.dortefen.xxzl.deviceid.DeviceIdSDK;

/**
 * desc  : 人脸验证实现
 */
@SuppressWarnings("all")
final public class FaceVerifyImpl implements IFaceVerify {

    private final Context mContext;
    private final String mAppId;
    private final String mPid;

    public FaceVerifyImpl(Context context, String appId, String pId) {
        this.mContext = context.getApplicationContext();
        this.mAppId = appId;
        this.mPid = pId;
        CertifyApp.getInstance().init(pId);

        DeviceIdSDK.init(mContext, mAppId, SLoginClient.getUserID(mContext));
    }

    @Override
    public String getFaceAppId() {
        return mAppId;
    }

    @Override
    public String getPId() {
        return mPid;
    }

    @Override
    public void start(Bundle param, IFaceVerify.CallBack callBack) {
        // This writes into the caller's own Bundle object, so any "appId" the caller set is
        // overwritten.
        param.putString("appId", mAppId);
        TranslucentActivity.launch(mContext, param, callBack);
    }
}
