/*
 * Fetches job tags for an industry id through job.industrycate and parses them into a list of
 * JobTagRespVo. The constructor sets uid and industryid, sending the id as its decimal string, so
 * processParams adds nothing. transform parses the string form of the result.
 */
package com.dortefen.client.module.job.publish.task;

import android.text.TextUtils;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobTagRespVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据行业id 获取标签的接口
 */
public class GetJobTagsByIndustoryTask extends BaseEncryptTask<List<JobTagRespVo>> {

    public GetJobTagsByIndustoryTask(int industryid) {
        super("job.industrycate");
        addParams("uid", mUid);
        addParams("industryid", String.valueOf(industryid));
    }

    @Override
    protected void processParams() {

    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, List<JobTagRespVo>>() {
            @Override
            public List<JobTagRespVo> transform(Object o) {
                // Starting from an empty list means that an empty result string, or any exception
                // while parsing, yields an empty list rather than an error. Exceptions are only
                // printed.
                List<JobTagRespVo> list = new ArrayList<>();
                try {
                    if (!TextUtils.isEmpty(o.toString())) {
                        list = JsonUtils.getListFromJson(o.toString(), JobTagRespVo.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return list;
            }
        };
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
