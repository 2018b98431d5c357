// Stand-in for the WeBank cloud face verification SDK (not served by any reachable registry): a
// face check is a device and a sign-in service; this SDK signs nobody in.
package com.webank.facelight.config;

public class FaceVerifyConfig {
    private static final FaceVerifyConfig INSTANCE = new FaceVerifyConfig();

    public static FaceVerifyConfig getInstance() {
        return INSTANCE;
    }

    public void enableFaceBeauty(boolean enable) {
    }
}
