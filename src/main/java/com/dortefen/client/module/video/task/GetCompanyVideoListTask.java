package com.dortefen.client.module.video.task;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoList;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoListItemVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the company's own videos (the answer's video_list).
 */
public class GetCompanyVideoListTask extends BaseEncryptTask<List<CompanyVideoListItemVo>> {

    public GetCompanyVideoListTask() {
        super("entvideo.getvideolist");
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, List<CompanyVideoListItemVo>>() {
            @Override
            public List<CompanyVideoListItemVo> transform(Object result) {
                // A null answer, JSON that does not parse, or an answer without video_list all
                // give an empty list and never null.
                CompanyVideoList list = result == null ? null
                        : JsonUtils.getDataFromJson(result.toString(), CompanyVideoList.class);
                return list == null || list.videoList == null ? new ArrayList<>() : list.videoList;
            }
        };
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // Uses base address 1, the same as the other entvideo and ent tasks here.
        return 1;
    }
}
