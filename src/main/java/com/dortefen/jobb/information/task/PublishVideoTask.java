/*
 * Publishes an edited video under entvideo.addvideo. The constructor runs analyParams to build the
 * parameter map from a PublishVideoVo, and processParams adds that map after the base parameters.
 */
package com.dortefen.jobb.information.task;

import com.zenvelor.editor.ExportConfig;
import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.jobb.information.utils.JsonUtils;
import com.dortefen.jobb.information.view.activity.video.vo.PublishVideoVo;

import java.util.HashMap;

/**
 * 说明：上传视频接口
 */
public class PublishVideoTask extends ZpBaseTask<String> {

    private HashMap<String, Object> mParam = new HashMap<>();

    private PublishVideoVo videoVo;

    public PublishVideoTask(PublishVideoVo vo) {
        videoVo = vo;
        // Runs inside the constructor, so every value is taken from vo at construction. mParam
        // already exists here because field initializers run before the constructor body.
        analyParams();
    }

    @Override
    protected void processParams() {
        super.processParams();
        addParams(mParam);
    }

    protected void analyParams() {
        // The export config is held on vo as JSON and is parsed here only to read the output width
        // and height.
        ExportConfig exportConfig = JsonUtils.getDataFromJson(videoVo.getExportConfig(), ExportConfig.class);
        mParam.put("video_url", videoVo.getVideoUrl());
        mParam.put("video_width", exportConfig.getWidth());
        mParam.put("video_height", exportConfig.getHeight());
        mParam.put("video_time", videoVo.getDuration());
        mParam.put("video_picture", videoVo.getVideoConverUrl());
        mParam.put("video_tag_list", videoVo.getVideoTags());
    }

    @Override
    public String getBusinessTag() {
        return "ZP_B_INFO";
    }

    @Override
    public String getCmd() {
        return "entvideo.addvideo";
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
