// Stand-in for the WeBank cloud face verification SDK (not served by any reachable registry): a
// face check is a device and a sign-in service; this SDK signs nobody in.
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceError;

public interface WbCloudFaceVeirfyLoginListner {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
