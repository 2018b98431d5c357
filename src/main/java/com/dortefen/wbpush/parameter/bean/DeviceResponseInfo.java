package com.dortefen.wbpush.parameter.bean;

import java.util.ArrayList;

/**
 * 设备注册接口的返回: the device id, whether a user is bound, the server's code and message, and
 * the access keys of each vendor push channel.
 */
public class DeviceResponseInfo {

    public static class AccessInfo {
        public String type;
        public String accesskey;
        public String accessid;

        public AccessInfo(String type, String accesskey, String accessid) {
            this.type = type;
            this.accesskey = accesskey;
            this.accessid = accessid;
        }
    }

    public String devid;

    public boolean binduser;

    public int msgCode;

    public String msgdesc;

    public String data;

    public ArrayList<AccessInfo> push;

    /**
     * Leaves push null and msgCode 0 until the fields are set.
     */
    public DeviceResponseInfo() {
    }

    public DeviceResponseInfo(int msgCode, String msgdesc, String devid, boolean binduser,
                              ArrayList<AccessInfo> push) {
        this.msgCode = msgCode;
        this.msgdesc = msgdesc;
        this.devid = devid;
        this.binduser = binduser;
        this.push = push;
    }
}
