package com.dortefen.client.module.video.task;

import com.zenvelor.editor.ExportConfig;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.module.video.vo.PublishVideoVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

/**
 * Adds an uploaded video to the company's videos: its address, size (from the export settings),
 * length, cover and tags.
 */
public class PublishVideoTask extends BaseEncryptTask<Boolean> {
    private final PublishVideoVo videoVo;

    public PublishVideoTask(PublishVideoVo vo) {
        super("entvideo.addvideo");
        videoVo = vo;
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, Boolean>() {
            @Override
            public Boolean transform(Object result) {
                // Any answer that reaches this mapping counts as success, and its body is not
                // read.
                return true;
            }
        };
    }

    @Override
    protected void processParams() {
        // The export settings are held as a JSON string. When they do not parse, video_width and
        // video_height are left out of the request.
        ExportConfig exportConfig = JsonUtils.getDataFromJson(videoVo.getExportConfig(), ExportConfig.class);
        addParams("uid", mUid);
        addParams("video_url", videoVo.getVideoUrl());
        if (exportConfig != null) {
            addParams("video_width", exportConfig.getWidth());
            addParams("video_height", exportConfig.getHeight());
        }
        addParams("video_time", videoVo.getDuration());
        // video_picture carries the cover's address.
        addParams("video_picture", videoVo.getVideoConverUrl());
        addParams("video_tag_list", videoVo.getVideoTags());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
