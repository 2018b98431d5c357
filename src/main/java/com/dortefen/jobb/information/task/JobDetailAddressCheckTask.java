/*
 * Checks a job work address by keyword. Callers set the address text and full path, and
 * processParams adds them together with the current user id from ZpBInfoProxy.
 */
package com.dortefen.jobb.information.task;

import android.text.TextUtils;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.client.module.number.publish.bean.address.JobCheckAddressVo;
import com.dortefen.wand.spi.android.ServiceProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：职位详情地址校验接口
 */
public class JobDetailAddressCheckTask extends ZpBaseTask<JobCheckAddressVo> {
    private String mAddress;
    private String mfullPath;

    private Map<String, Object> mParam = new HashMap<>();

    public JobDetailAddressCheckTask() {

    }

    /**
     * Both setters must be called before processParams runs; otherwise addrtext or fullpath is put
     * as null.
     */
    public void setmAddress(String address) {
        this.mAddress = address;
    }

    public void setFullPath(String path) {
        this.mfullPath = path;
    }

    @Override
    protected void processParams() {
        // The id is looked up through ServiceProvider each time parameters are built and is added
        // only when non-empty. A userId added by an earlier call stays in the map.
        final String userId = ServiceProvider.getService(ZpBInfoProxy.class).getUserId();
        if (!TextUtils.isEmpty(userId)) {
            mParam.put("userId", userId);
        }
        mParam.put("addrtext",mAddress);
        mParam.put("fullpath", mfullPath);
        addParams(mParam);
    }

    @Override
    public String getBusinessTag() {
        return "ZP_B_INFO";
    }


    /**
     * Router地址
     *
     * @return
     */
    @Override
    public String getUrl() {
        return "https://post.example/zcm/ajax/checkWorkAddressByKeyword";
    }
}
