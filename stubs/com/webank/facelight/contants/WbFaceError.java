// Stand-in for the WeBank cloud face verification SDK (not served by any reachable registry): a
// face check is a device and a sign-in service; this SDK signs nobody in.
package com.webank.facelight.contants;

public class WbFaceError {
    private final String code;
    private final String desc;

    public WbFaceError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
