/*
 * Fetches one page of multi-person interview rooms of a given list type and parses it into a
 * JobMultiWaitListVo, with paging and user id added in processParams.
 */
package com.dortefen.bangjob.job.videointerview.task;

import com.dortefen.bangjob.job.videointerview.vo.JobMultiWaitListVo;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

/**
 * 多人面试列表
 */
public class GetMultiWaitListTask extends BaseEncryptTask<JobMultiWaitListVo> {

    /**
     * listType values for the constructor: 0 for the waiting list, 1 for the interviewed list.
     */
    public static final int WAIT_LIST = 0;
    public static final int INTERVIEWED_LIST = 1;

    public GetMultiWaitListTask(int listType) {
        super("multiinter.roomlist");
        pageIndex = 1;
        pageSize = 10;
        // Not checked against the two constants; any int is sent as given.
        addParams("listType", listType);
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, JobMultiWaitListVo>() {
            @Override
            public JobMultiWaitListVo transform(Object o) {
                // The reply's string form is mapped onto the VO, so the reply must be non-null.
                return JsonUtils.getDataFromJson(o.toString(), JobMultiWaitListVo.class);
            }
        };
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        // The page starts at 1 from the constructor and is read back through getPageIndex, with 10
        // items per page.
        addParams("pageNum", getPageIndex());
        addParams("pageSize", pageSize);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
