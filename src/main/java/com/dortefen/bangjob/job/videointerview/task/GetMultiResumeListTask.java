/*
 * Requests one page of the users in a multi-person interview room and parses the reply into a
 * JobMultiResumeListVo. Paging starts at page 1 with 10 per page, and processParams adds the user
 * id and paging values alongside the roomId set in the constructor.
 */
package com.dortefen.bangjob.job.videointerview.task;

import com.dortefen.bangjob.job.videointerview.vo.JobMultiResumeListVo;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

/**
 * 多人面试简历列表
 */
public class GetMultiResumeListTask extends BaseEncryptTask<JobMultiResumeListVo> {

    public GetMultiResumeListTask(String roomId) {
        super("multiinter.roomusers");
        pageIndex = 1;
        pageSize = 10;
        addParams("roomId", roomId);
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, JobMultiResumeListVo>() {
            @Override
            public JobMultiResumeListVo transform(Object o) {
                // Calls toString on the reply, so it must be non-null; the JSON text is then
                // mapped onto the VO.
                return JsonUtils.getDataFromJson(o.toString(), JobMultiResumeListVo.class);
            }
        };
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        // Sent under the key "pageNum"; JobListTask uses "page" for the same value.
        addParams("pageNum", getPageIndex());
        addParams("pageSize", pageSize);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
