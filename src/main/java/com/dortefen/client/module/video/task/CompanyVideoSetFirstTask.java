/*
 * Calls entvideo.setfirstvideo with the user id and the video's id, using base-URL selector 1
 * rather than the 24 used by the /aiinter tasks.
 */
package com.dortefen.client.module.video.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoListItemVo;

public class CompanyVideoSetFirstTask extends BaseEncryptTask<Boolean> {

    private CompanyVideoListItemVo videoVo;

    public CompanyVideoSetFirstTask(CompanyVideoListItemVo vo) {
        super("entvideo.setfirstvideo");
        videoVo = vo;
    }

    @Override
    public MapFunc2 getMapFunc() {
        // The transform ignores its source and always returns true.
        return new MapFunc2<Wrapper02, Boolean>() {

            @Override
            public Boolean transform(Object source) {
                return true;
            }
        };
    }

    @Override
    protected void processParams() {
        addParams("uid",mUid);
        // videoVo is read only here, so it must be non-null by the time parameters are built.
        addParams("video_id",videoVo.getVideoId());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
