/*
 * Turns a JobAreaVo into request parameters. The constructor map is added first. Then, only if
 * setAddress was given a non-null area, the task adds the address id, the force-check flag, the
 * area's ids, the address text and the coordinates.
 */
package com.dortefen.client.module.number.publish.net.task;

import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.address.JobAreaVo;
import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;
import com.dortefen.client.core.utils.NumberUtils;

import java.util.Map;

public class ZpPublishSaveAreaStrTask extends ZpPublishBaseTask<String> {

    private Map<String, Object> mParam;
    private JobAreaVo address;
    private String addressId;       //工作地点id
    /**
     * Defaults to 0 and is sent whenever an address is present, even if setForceCheck was never
     * called.
     */
    private int forceCheck;         //强制拉取地址数据
    public static final int RESPONSE_UPLIMIT = -10;     //上限
    public static final int RESPONSE_UNCLEAR = -11;     //不准确
    public static final int RESPONSE_INVALID = -13;     //值侵权店铺地址


    public ZpPublishSaveAreaStrTask(String url, Map<String, Object> param) {
        mParam = param;
        setUrl(url);
    }


    public void setAddress(JobAreaVo address) {
        this.address = address;
    }

    public void setForceCheck(int forceCheck) {
        this.forceCheck = forceCheck;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        // Without an area nothing else is sent, so addressId and forceCheck are also dropped in
        // that case.
        if (null == address) {
            return;
        }

        if (!TextUtils.isEmpty(addressId)) {
            addParam("workAddressId", addressId);
        }

        addParam("forceCheck", forceCheck);
        addParam("cityid", address.getCityId());
        addParam("localid", address.getDispLocalId());
        addParam("circleid", address.getBussId());
        addParam("address", address.getAddress());
        // Longitude and latitude are passed through NumberUtils.round with arguments 6 and 0
        // instead of being sent raw.
        addParam("longitude", NumberUtils.round(address.getLongitude(), 6, 0));
        addParam("latitude", NumberUtils.round(address.getLatitude(), 6, 0));
    }

}
