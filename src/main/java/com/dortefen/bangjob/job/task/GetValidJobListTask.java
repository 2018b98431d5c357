/*
 * Loads one page of the valid-jobs list through aihr.getvalidjobs on base-URL selector 1 and maps
 * the reply's list array into ValidJob objects.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.common.im.vo.ValidJob;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

import java.util.List;

import org.json.JSONObject;

public class GetValidJobListTask extends BaseEncryptTask<List<ValidJob>> {

    public GetValidJobListTask() {
        super("aihr.getvalidjobs");
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, List<ValidJob>>() {
            @Override
            public List<ValidJob> transform(Object result) {
                // Expects the result to be a JSONObject holding a list array. The array is turned
                // back into a string and parsed by JsonUtils.
                JSONObject data = (JSONObject) result;
                return JsonUtils.getListFromJson(data.optJSONArray("list").toString(), ValidJob.class);
            }
        };
    }

    @Override
    protected void processParams() {
        // Both paging values come from the base task's state at the moment the params are built.
        addParams("uid", mUid);
        addParams("pagesize", pageSize);
        addParams("page", getPageIndex());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
