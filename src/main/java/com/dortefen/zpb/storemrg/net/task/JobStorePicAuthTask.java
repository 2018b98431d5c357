/*
 * Request task that does not use setTaskUrl: it overrides getCmd and getUrl with fixed values,
 * sends the map given to its constructor, and parses the reply into JobStorePicAuthVo.
 */
package com.dortefen.zpb.storemrg.net.task;

import com.dortefen.zpb.storemrg.bean.JobStorePicAuthVo;

import java.util.Map;

public class JobStorePicAuthTask extends JobStoreBaseTask<JobStorePicAuthVo> {

    /**
     * This field hides the inherited mParam, so processParams here reads the constructor's map and
     * not a command's preset parameters.
     */
    private Map<String, Object> mParam;

    public JobStorePicAuthTask(String url, Map<String, Object> param) {
        this.mParam = param;
    }

    @Override
    protected void processParams() {
        if (null != mParam) {
            addParams(mParam);
        }
    }

    @Override
    public String getCmd() {
        return "picauth.upload";
    }

    @Override
    public String getUrl() {
        return "https://user-service.example/zcm/user/api/security";
    }

}
