/*
 * Obtains an upload token for a file. The constructor copies the upload request's app id, bucket,
 * file name and expiry into a map, and processParams adds that map to the request.
 */
package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.jobb.information.view.activity.video.WOSUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：获取 WOS 上传所需的 token 值
 */
public class GetTokenTask extends ZpBaseTask<String> {
    private Map<String, Object> mParam = new HashMap<>();

    /**
     * request must be non-null. Its four fields are read once here, so reassigning them after
     * construction has no effect on what is sent.
     */
    public GetTokenTask(WOSUtils.UploadRequest request) {
        mParam.put("appid", request.appId);
        mParam.put("bucket", request.bucket);
        mParam.put("filename", request.fileName);
        mParam.put("expire", request.expire);
    }


    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
    }

    @Override
    public String getBusinessTag() {
        return "ZP_B_INFO";
    }

    @Override
    public String getCmd() {
        return "wos.gettoken";
    }

    /**
     * Router地址
     *
     * @return
     */
    @Override
    public String getUrl() {
        return "https://api.example/zcm/user/api/security";
    }
}
