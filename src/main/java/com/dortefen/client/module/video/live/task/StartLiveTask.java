/*
 * Opens a live session through /zplive/openlive, sending the liveId, title, city id, image URL and
 * job list after the user id and expecting a LiveInfoVo.
 */
package com.dortefen.client.module.video.live.task;

import com.dortefen.client.module.video.live.vo.LiveInfoVo;

import java.util.List;

public class StartLiveTask extends LiveBaseEncryptTask<LiveInfoVo> {
    private long liveId;
    private String title;
    private String cityId;
    private String imgUrl;
    private List<String> jobList;

    public StartLiveTask(long liveId, String title, String cityId, String imgUrl, List<String> jobList) {
        super("/zplive/openlive");
        this.liveId = liveId;
        this.title = title;
        this.cityId = cityId;
        this.imgUrl = imgUrl;
        this.jobList = jobList;
    }

    @Override
    protected void processParams() {
        //设置参数
        addParams("uid", mUid);
        addParams("liveId", liveId);
        addParams("title", title);
        addParams("cityId", cityId);
        addParams("imgUrl", imgUrl);
        addParams("jobList", jobList);
    }

    /**
     * Returns index 24 itself, so this request stays on that base URL even if the default in
     * LiveBaseEncryptTask changes.
     */
    @Override
    protected int getRetrofitBaseUrl() {
        return  24;
    }
}
