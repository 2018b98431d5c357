/*
 * Request task that sends an address text, its full path and a page source to the map-address
 * service, and parses the reply into JobCheckAddressVo. The constructor looks up command 16 and
 * joins it to the MAP_ADDRESS base URL. The setters must be called before processParams runs.
 * processParams copies the command's preset parameters first and then adds each field that is not
 * empty.
 */
package com.dortefen.zpb.storemrg.net.task;

import android.text.TextUtils;

import com.dortefen.zpb.storemrg.bean.address.JobCheckAddressVo;
import com.dortefen.zpb.storemrg.net.model.ZpReqCmd;
import com.dortefen.zpb.storemrg.utils.JobStoreNetMrg;

/**
 * 校验地址
 */
public class JobStoreAddressCheckTask extends JobStoreBaseTask<JobCheckAddressVo> {
    /**
     * Values meant for setSource; they are sent as the source parameter.
     */
    public static final String PAGE_SOURCE_FORM = "1";
    public static final String PAGE_SOURCE_LIST = "2";
    public static final String PAGE_SOURCE_EDIT = "3";

    private String mAddress;
    private String mfullPath;
    private String mSource;

    public JobStoreAddressCheckTask() {
        ZpReqCmd zpReqCmd = JobStoreNetMrg.retrievalReqCmd(16);
        // If command 16 is not registered, the task is left with no URL, no method and no preset
        // parameters.
        if (zpReqCmd == null) {
            return;
        }
        setTaskUrl(zpReqCmd, NetBaseType.MAP_ADDRESS);
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setFullPath(String fullPath) {
        this.mfullPath = fullPath;
    }

    public void setSource(String source) {
        this.mSource = source;
    }

    @Override
    protected void processParams() {

        if (mParam != null) {
            addParams(mParam);
        }

        // Fields that are null or empty are left out rather than sent as blanks.
        if (!TextUtils.isEmpty(mAddress)) {
            addParam("addrtext", mAddress);
        }

        if (!TextUtils.isEmpty(mfullPath)) {
            addParam("fullpath", mfullPath);
        }

        if (!TextUtils.isEmpty(mSource)) {
            addParam("source", mSource);
        }
    }

}
