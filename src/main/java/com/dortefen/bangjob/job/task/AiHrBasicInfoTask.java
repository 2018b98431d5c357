/*
 * Requests basic info for the current user from aihr.getbasicinfo and converts the result into
 * AiHrBasicInfo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.AiHrBasicInfo;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

import org.json.JSONObject;

public class AiHrBasicInfoTask extends BaseEncryptTask<AiHrBasicInfo> {

    public AiHrBasicInfoTask() {
        super("aihr.getbasicinfo");
    }

    @Override
    public MapFunc2 getMapFunc() {
        // The mapper receives the response result as a plain Object. It is cast to JSONObject,
        // turned back into text and bound to AiHrBasicInfo by JsonUtils, so the result is expected
        // to be a JSON object.
        return new MapFunc2<Wrapper02, AiHrBasicInfo>() {
            @Override
            public AiHrBasicInfo transform(Object o) {
                String jsonString = ((JSONObject) o).toString();
                return JsonUtils.getDataFromJson(jsonString, AiHrBasicInfo.class);
            }
        };
    }



    @Override
    protected void processParams() {
        addParams("uid",mUid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
