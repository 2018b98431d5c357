/*
 * Bridges a non-activity caller to the certification SDK's activity-based flow. launch parks the
 * callback in a static field and starts this activity. onCreate takes the callback, validates the
 * bundle, configures CertifyApp and starts certification. onActivityResult maps the SDK result
 * code to 0 (success), 1 (cancel) or 2 (failure) and finishes. A second launch before this
 * activity's onCreate replaces the callback that the first launch would have used.
 */
package com.dortefen.loginsdk.faceimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.ErrorCode;
import com.dortefen.loginsdk.base.log.SLog;
import com.dortefen.loginsdk.thirdapi.faceapi.IFaceVerify;

/**
 * desc   : 页面透明的代理 Activity
 */

public class TranslucentActivity extends Activity {

    private static final String TAG = "TranslucentActivity";

    /**
     * The callback passes from launch to onCreate through this field rather than through the
     * Intent, and it is set back to null once the flow ends.
     */
    private static IFaceVerify.CallBack sCallBack;
    /**
     * This is the instance copy taken in onCreate, and results are delivered to it rather than to
     * sCallBack.
     */
    private IFaceVerify.CallBack mCallBack;

    /**
     * 启动人脸页面
     */
    static void launch(Context context, Bundle param, IFaceVerify.CallBack callBack) {
        Intent intent = new Intent(context, TranslucentActivity.class);
        intent.putExtra("param", param);
        // The context may be an application context, as FaceVerifyImpl passes one, and starting an
        // activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sCallBack = callBack;
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SLog.d(TAG, "onActivityResult: requestCode:" + requestCode + "  resultCode:" + resultCode);
        // 根据返回码判断认证成功、取消还是失败
        if (requestCode == CertifyApp.REQUEST_CODE_CERTIFY && mCallBack != null) {
            // The second argument is always the raw SDK code. For example, a resultCode equal to
            // ErrorCode.CANCEL's code yields onResult(1, thatCode).
            if (resultCode == ErrorCode.SUCCESS.getCode()) {
                // 认证成功
                mCallBack.onResult(0, resultCode);
            } else if (resultCode == ErrorCode.CANCEL.getCode()) {
                // 用户取消
                mCallBack.onResult(1, resultCode);
            } else {
                // 认证失败
                mCallBack.onResult(2, resultCode);
            }
        }
        // The static slot is cleared and the activity finishes for any result, even when
        // requestCode does not match or mCallBack is null.
        sCallBack = null;
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 若回调为空直接结束
        mCallBack = sCallBack;
        if (mCallBack == null) {
            finish();
            SLog.d(TAG, "人脸认证，回调为空！");
            return;
        }

        Intent intent = getIntent();
        Bundle param = intent.getBundleExtra("param");
        String appId = param.getString("appId");
        // The "" default applies when the key is absent, and Android's getString with a default
        // also returns it when the key maps to null.
        String wbae_id = param.getString("userId", "");
        String wubaPPU = param.getString("ppu", "");
        String faceType = param.getString("faceType");
        String orderId = param.getString("orderId");
        String certifyUrl = param.getString("certifyUrl", "");
        CertifyItem certifyItem = CertifyItem.value(faceType);

        // 打印传递出的参数
        SLog.d("FaceVerify", param.toString());

        // 合法性校验，必要参数缺失直接使用回调返回取消
        // 参数缺失 result = 1
        if (TextUtils.isEmpty(appId)) {
            SLog.d(TAG, "appId is empty");
            mCallBack.onResult(1, 1);
            sCallBack = null;
            finish();
            return;
        }

        // 执行SDK参数配置
        // 如果传了orderId，则忽略wbae_id和wubaPPU
        if (!TextUtils.isEmpty(orderId)) {
            wbae_id = "";
            wubaPPU = "";
        }
        // This runs before any startCertify call below, so the SDK has these identities whichever
        // branch is taken.
        CertifyApp.getInstance().config(
                appId == null ? "" : appId,
                wbae_id == null ? "" : wbae_id,
                wubaPPU == null ? "" : wubaPPU);

        // 调用开启人脸
        String ext = param.getString("ext");
        // data is only passed in the CertifyItem branch, and the URL branches pass null instead.
        Bundle data = new Bundle();
        data.putString("orderId", orderId == null ? "" : orderId);
        if (!TextUtils.isEmpty(ext)) {
            data.putString("ext", ext);
        }
        try {
            // Branch order matters: a non-empty certifyUrl wins even when faceType is "90", and
            // certifyItem is only consulted when neither URL case applies.
            if (!TextUtils.isEmpty(certifyUrl)) {
                // 提供了url时直接使用url
                SLog.d(TAG, "startCertify: url =" + certifyUrl + "  faceType" + faceType);
                CertifyApp.startCertify(this, faceType, certifyUrl, null);
            } else if ("90".equalsIgnoreCase(faceType)) {
                // faceType 为 90 时使用固定的升级地址
                String url = "https://authcenter.example/authcenter/update?orderId=" + (orderId == null ? "" : orderId);
                SLog.d(TAG, "startCertify: url =" + url + "  orderId" + (orderId == null ? "" : orderId));
                CertifyApp.startCertify(this, faceType, url, null);
            } else if (certifyItem != null) {
                // 原人脸，走 value 流程
                CertifyApp.startCertify(this, certifyItem, data);
            } else {
                // 您选择的验证方式暂不支持！
                SLog.d(TAG, "certifyItem is null");
                mCallBack.onResult(1, 1);
                sCallBack = null;
                finish();
            }
        } catch (Exception e) {
            // 捕获异常
            SLog.d(TAG, "人脸SDK抛异常！", e);
            // The try covers only branch selection and the start calls. An SDK exception is
            // reported as (1, 1), the same result as missing parameters.
            mCallBack.onResult(1, 1);
            sCallBack = null;
            finish();
        }
    }

}
