/*
 * Adds a message id, an operation and a push type to the heartbeat fields for arrival or click
 * reports.
 */
package com.dortefen.wbpush.parameter.bean;

/**
 * 消息送达参数
 */
public class ArriveReportParameter extends AliveReportParameter {
    /**
     操作类型
     1:到达
     2:点击
     */
    public enum OperateType
    {
        /**
         * The ordinals put ARRIVE at 1 and CLICK at 2, matching the numbering in the comment
         * above.
         */
        UNKNOWN,
        ARRIVE,
        CLICK
    }

    /**
     * 消息ID
     */
    public String msgid;
    /**
     操作
     */
    public String op;

    /**
     * 推送类型
     */
    public String pushtype;

    /**
     * Passes zero and empty strings up the chain. msgid, op and pushtype stay null, while brand,
     * OS version and model are still read from PushUtils.
     */
    public ArriveReportParameter(){
        super(new DeviceIDInfo(0, "", ""), new UserInfo("", ""), "", "", "", "");
    }

    public ArriveReportParameter(DeviceIDInfo deviceIDInfo, UserInfo userInfo, String time, String packageName, String appVersion, String msgid, String op, String pushtype, String alias){
        super(deviceIDInfo,userInfo,time,packageName,appVersion,alias);
        this.msgid = msgid;
        this.op = op;
        this.pushtype = pushtype;
    }
}
