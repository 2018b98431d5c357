/*
 * Marks one company video as the featured video through entvideo.setfirstvideo, sending only that
 * video's id.
 */
package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoListItemVo;

import java.util.HashMap;

/**
 * 说明：企业视频设置精选视频
 */

public class CompanyVideoSetFirstTask extends ZpBaseTask<String> {
    private HashMap<String, Object> mParam = new HashMap<>();
    private CompanyVideoListItemVo videoVo;

    /**
     * videoVo must be non-null, because its id is read at construction. The id is captured then,
     * so reassigning it on the object later is not sent.
     */
    public CompanyVideoSetFirstTask(CompanyVideoListItemVo videoVo) {
        this.videoVo = videoVo;
        mParam.put("video_id", videoVo.getVideoId());
    }

    @Override
    protected void processParams() {
        addParams(mParam);
    }

    @Override
    public String getBusinessTag() {
        return "ZP_B_INFO";
    }

    @Override
    public String getCmd() {
        return "entvideo.setfirstvideo";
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
