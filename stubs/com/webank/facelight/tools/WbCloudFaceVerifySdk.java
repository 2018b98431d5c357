// Stand-in for the WeBank cloud face verification SDK (not served by any reachable registry): a
// face check is a device and a sign-in service; this SDK signs nobody in.
package com.webank.facelight.tools;

import android.content.Context;
import android.os.Bundle;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {

    public static class InputData implements Serializable {
        public InputData(String name, String idType, String idNo, String orderNo, String appId,
                         String appVersion, String nonce, String userId, String sign,
                         FaceVerifyStatus.Mode mode, String keyLicence) {
        }
    }

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** Without the SDK no login can happen: the listener is told so. */
    public void init(Context context, Bundle data, WbCloudFaceVeirfyLoginListner listener) {
        listener.onLoginFailed(new WbFaceError("-1", "face verification SDK not available"));
    }

    public void startWbFaceVeirifySdk(Context context, WbCloudFaceVeirfyResultListener listener) {
        listener.onFinish(new WbFaceVerifyResult(false, new WbFaceError("-1", "face verification SDK not available")));
    }
}
