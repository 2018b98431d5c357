/*
 * Books a live session through /zplive/booking and expects a ResultStatusVo. The constructor
 * stores the start time, title, city id, image URL and job list, and processParams sends each one
 * under its own key after the user id. Unlike StartLiveTask, no liveId is sent.
 */
package com.dortefen.client.module.video.live.task;

import com.dortefen.client.module.video.live.vo.ResultStatusVo;

import java.util.List;

public class LiveBookingTask extends LiveBaseEncryptTask<ResultStatusVo> {
    private long startTime;
    private String title;
    private String cityId;
    private String imgUrl;
    private List<String> jobList;

    public LiveBookingTask(long startTime, String title, String cityId, String imgUrl, List<String> jobList) {
        super("/zplive/booking");
        this.startTime = startTime;
        this.title = title;
        this.cityId = cityId;
        this.imgUrl = imgUrl;
        this.jobList = jobList;
    }

    @Override
    protected void processParams() {
        //设置参数
        addParams("uid", mUid);
        addParams("startTime", startTime);
        addParams("title", title);
        addParams("cityId", cityId);
        addParams("imgUrl", imgUrl);
        addParams("jobList", jobList);
    }
}
