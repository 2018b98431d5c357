/*
 * Pairs a DeviceIDInfo's version, appid and devid with an alias set, stored as given rather than
 * copied.
 */
package com.dortefen.wbpush.parameter.bean;

import java.util.Set;

public class AliasParameter extends DeviceIDInfo {

    public Set<String> aliasList;

    public AliasParameter(DeviceIDInfo superInstance, Set<String> aliasList) {
        super(superInstance.version, superInstance.appid, superInstance.devid);
        this.aliasList = aliasList;
    }
}
