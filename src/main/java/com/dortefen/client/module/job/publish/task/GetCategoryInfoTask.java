/*
 * Fetches category info for a category id and a city id through job.getcategoryinfo. The
 * constructor adds uid, cateid and cityid, so processParams is left empty. The map step casts the
 * unwrapped result to a JSONObject and passes it on unchanged.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

import org.json.JSONObject;

public class GetCategoryInfoTask extends BaseEncryptTask<JSONObject> {

    public GetCategoryInfoTask(String cateid,int cityId) {
        super("job.getcategoryinfo");

        addParams("uid", mUid);
        addParams("cateid", cateid);
        addParams("cityid", cityId);
    }

    @Override
    protected void processParams() {

    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, JSONObject>() {

            @Override
            public JSONObject transform(Object o) {
                return (JSONObject) o;
            }
        };
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
