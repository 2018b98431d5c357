/*
 * Work-address check returning JobCheckAddressVo: the address text, full path and source are each
 * optional, and each is added after the shared map only when non-empty.
 */
package com.dortefen.client.module.number.publish.net.task;

import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.address.JobCheckAddressVo;
import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

/**
 * 工作地点校验
 *
 */
public class ZpPublishDetailAddressCheckTask extends ZpPublishBaseTask<JobCheckAddressVo> {

    /**
     * Strings that setSource can carry into the source parameter.
     */
    public static final String PAGE_SOURCE_FORM = "1";
    public static final String PAGE_SOURCE_LIST = "2";
    public static final String PAGE_SOURCE_EDIT = "3";


    private Map<String, Object> mParam;
    private String mAddress;
    private String mfullPath;
    private String mSource;

    public ZpPublishDetailAddressCheckTask(String url, Map<String, Object> params) {
        mParam = params;
        this.setUrl(url);
    }

    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }
    public void setFullPath(String mfullPath) {
        this.mfullPath = mfullPath;
    }

    public void setSource(String mSource) {
        this.mSource = mSource;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        // Example: setAddress with some street text and setSource(PAGE_SOURCE_EDIT), with no full
        // path, gives addrtext plus source=3 and no fullpath.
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
