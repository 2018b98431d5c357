/*
 * Base for the store request tasks. setTaskUrl takes a per-request command and picks a base
 * command by service type: 0 for JOB_STORE, 12 for MAP_ADDRESS and 17 for IMAGE_UPLOAD. It sets
 * the URL to the base command's reqUrl followed by the command's reqUrl. It also takes the
 * command's method and keeps its preset parameters in mParam, which subclasses add in
 * processParams.
 */
package com.dortefen.zpb.storemrg.net.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.zpb.storemrg.net.model.ZpReqCmd;
import com.dortefen.zpb.storemrg.utils.JobStoreNetMrg;

import java.util.Map;

public class JobStoreBaseTask<T> extends ZpBaseTask<T> {
   protected Map<String, Object> mParam;

    enum NetBaseType {
        JOB_STORE, MAP_ADDRESS, IMAGE_UPLOAD
    }

    public void setTaskUrl(ZpReqCmd cmd, NetBaseType baseType) {
        ZpReqCmd baseCmd = null;
        if (baseType == NetBaseType.JOB_STORE) {
            baseCmd = JobStoreNetMrg.retrievalReqCmd(0);
        } else if (baseType == NetBaseType.MAP_ADDRESS) {
            baseCmd = JobStoreNetMrg.retrievalReqCmd(12);
        } else if (baseType == NetBaseType.IMAGE_UPLOAD) {
            baseCmd = JobStoreNetMrg.retrievalReqCmd(17);
        }
        // The base command for the chosen type must exist, since a null lookup throws a
        // NullPointerException here. For example, a base reqUrl of "A/" and a command reqUrl of
        // "b" give the URL "A/b".
        String url = baseCmd.reqUrl + cmd.reqUrl;
        super.setUrl(url);
        this.method(cmd.reqMethod);
        mParam = cmd.reqParam;
    }

}
