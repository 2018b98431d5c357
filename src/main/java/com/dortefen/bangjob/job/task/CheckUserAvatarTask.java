/*
 * Queries user.iconselect for the current user and maps the result into CheckAdvataVo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.userprofile.model.CheckAdvataVo;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

public class CheckUserAvatarTask extends BaseEncryptTask<CheckAdvataVo> {

    public CheckUserAvatarTask() {
        super("user.iconselect");
    }

    @Override
    protected void processParams() {
        addParams("uid",mUid);
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, CheckAdvataVo>() {
            @Override
            public CheckAdvataVo transform(Object o) {
                // Unlike the JSONObject casts used in the other tasks, any result object is
                // accepted here and turned to text with toString before JsonUtils binds it.
                String jsonString = o.toString();
                return JsonUtils.getDataFromJson(jsonString, CheckAdvataVo.class);
            }
        };
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
