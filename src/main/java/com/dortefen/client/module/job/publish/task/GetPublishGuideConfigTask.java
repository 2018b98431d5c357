/*
 * Loads the new-user verification guide configuration shown before publishing, from
 * auth.getnewuserauthv2. The constructor adds jobid only when it is non-empty, and processParams
 * adds uid. The map step parses the text of the result into a JobNewPublishGuideVo.
 */
package com.dortefen.client.module.job.publish.task;

import android.text.TextUtils;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.module.job.publish.vo.JobNewPublishGuideVo;

import rx.functions.Func1;

/**
 * 获取发布之前的新用户认证引导配置
 */
public class GetPublishGuideConfigTask extends BaseEncryptTask<JobNewPublishGuideVo> {
    public GetPublishGuideConfigTask(String jobid) {
        super("auth.getnewuserauthv2");
        if (!TextUtils.isEmpty(jobid)){
            addParams("jobid", jobid);
        }
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }


    @Override
    public Func1<Wrapper02, JobNewPublishGuideVo> getMapFunc() {
        return new MapFunc2<Wrapper02, JobNewPublishGuideVo>() {
            @Override
            public JobNewPublishGuideVo transform(Object o) {
                // This default object is what gets returned when the result text is empty or
                // parsing throws, so a malformed body reaches subscribers as a default-constructed
                // value instead of an error.
                JobNewPublishGuideVo guideVo = new JobNewPublishGuideVo();
                try {
                    String jsonStr = o.toString();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        guideVo = JsonUtils.getDataFromJson(jsonStr, JobNewPublishGuideVo.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return guideVo;
            }
        };
    }
}
