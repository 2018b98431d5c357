/*
 * Looks up job types for a company's configured industry categories by company name, through
 * job.getcatebyent. The constructor sets uid and entname, so processParams adds nothing. The
 * string form of the result is parsed into a list of JobTagRespVo.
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
 * 根据公司名称去获取，公司配置的相关行业二级分类 职位类型的列表
 */
public class JobGetCateByEntnameTask extends BaseEncryptTask<List<JobTagRespVo>> {
    public JobGetCateByEntnameTask(String entname) {
        super("job.getcatebyent");
        addParams("uid", mUid);
        addParams("entname", entname);
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, List<JobTagRespVo>>() {
            @Override
            public List<JobTagRespVo> transform(Object o) {
                // An empty result string or a parse exception leaves this empty list in place, so
                // subscribers get an empty list instead of an error.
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

    @Override
    protected void processParams() {
    }
}
