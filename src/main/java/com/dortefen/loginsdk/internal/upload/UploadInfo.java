/*
 * Passes path, token, fileId and length to the WFilePathInfo parent and adds apiHost, appId and
 * bucket values, which the overridden getters return once the setters have set them.
 */
package com.dortefen.loginsdk.internal.upload;

import com.dortefen.wos.WFilePathInfo;

public class UploadInfo extends WFilePathInfo {

    private String apiHost;
    private String appId;
    private String bucket;

    public UploadInfo(String filePath, String wosToken, String fileId, long totalFileLength) {
        super(filePath, wosToken, fileId, totalFileLength);
    }

    /**
     * Each of these getters returns null until its setter runs; WosManager sets all three before
     * the upload is queued.
     */
    @Override
    public String getApiHost() {
        return apiHost;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getBucket() {
        return bucket;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setApiHost(String apiHost) {
        this.apiHost = apiHost;
    }
}
