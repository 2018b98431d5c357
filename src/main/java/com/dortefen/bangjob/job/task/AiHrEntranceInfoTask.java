/*
 * Requests entry-point info for the current user from aihr.getentranceinfo, mapped to
 * AiHrEntranceInfoVo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.AiHrEntranceInfoVo;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

import org.json.JSONObject;

public class AiHrEntranceInfoTask extends BaseEncryptTask<AiHrEntranceInfoVo> {

    public AiHrEntranceInfoTask() {
        super("aihr.getentranceinfo");
    }

    @Override
    public MapFunc2 getMapFunc() {
        // The result passed in is cast to JSONObject, and its text form is re-parsed by JsonUtils
        // into AiHrEntranceInfoVo as a whole rather than being read key by key.
        return new MapFunc2<Wrapper02, AiHrEntranceInfoVo>() {
            @Override
            public AiHrEntranceInfoVo transform(Object o) {
                String jsonString = ((JSONObject) o).toString();
                return JsonUtils.getDataFromJson(jsonString, AiHrEntranceInfoVo.class);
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
