package com.dortefen.bangjob.common.push.task;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

/**
 * Uploads the push device id (WPush) of the signed-in user for the brand's source (1: 58, 2:
 * Ganji), so that the server can push to this device.
 */
public class WpushDevidUploadTask extends BaseEncryptTask<Object> {

    private final int source;
    private final String deviceId;

    public WpushDevidUploadTask(int source, String deviceId) {
        // Posts to the encrypted device-id upload interface.
        super(JobRetrofitEncrptyInterfaceConfig.RESUME_WPUSH_DEVICEID_UPLOAD);
        this.source = source;
        this.deviceId = deviceId;
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    @Override
    protected void processParams() {
        // mUid comes from the base task and is the user id sent with the device id.
        addParams("uid", mUid);
        // source tells the server which brand the device id is for: 1 or 2.
        addParams("source", source);
        addParams("devid", deviceId);
    }
}
