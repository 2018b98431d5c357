/*
 * Sends a report to /zplive/report with a caller-chosen type string, the liveId and the user id.
 * The reply is read as a plain String rather than a value object.
 */
package com.dortefen.client.module.video.live.task;

public class LiveReportGuideDataTask extends LiveBaseEncryptTask<String> {
    private String type;
    private long liveId;

    public LiveReportGuideDataTask(String type, long liveId) {
        super("/zplive/report");
        this.type = type;
        this.liveId = liveId;
    }

    @Override
    protected void processParams() {
        //设置参数
        addParams("uid", mUid);
        addParams("type", type);
        addParams("liveId", liveId);
    }
}
