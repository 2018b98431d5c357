/*
 * Requests the skin configuration from "appskin.getconfig" as an encrypted task. It sends the
 * inherited mUid and a fixed deviceType of 1, and the reply is decoded into HomeSkinResourceVo.
 */
package com.dortefen.bangjob.job.skin.task;

import com.dortefen.bangjob.job.skin.vo.HomeSkinResourceVo;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

/**
 * 获取求职皮肤资源
 */
public class HomeSkinResourceTask extends BaseEncryptTask<HomeSkinResourceVo> {

    private int mDeviceType = 1; //设备类型

    public HomeSkinResourceTask() {
        super("appskin.getconfig");
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("deviceType", mDeviceType);

    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
