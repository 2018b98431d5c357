package com.dortefen.wbpush.parameter.bean;

/**
 * Device identity plus the one alias to upload.
 */
public class AliasParamter extends DeviceIDInfo {

    public String alias;

    public AliasParamter(DeviceIDInfo deviceIDInfo, String alias) {
        // Copies the identity fields, so a later change to deviceIDInfo's fields does not reach
        // this object; a null deviceIDInfo throws.
        super(deviceIDInfo.version, deviceIDInfo.appid, deviceIDInfo.devid);
        this.alias = alias;
    }
}
