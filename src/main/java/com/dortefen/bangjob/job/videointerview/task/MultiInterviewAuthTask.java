/*
 * Requests authorization data for a multi-person interview room: the constructor sends the roomId
 * with a fixed sourceType, processParams adds the user id, and the JSON reply is logged and parsed
 * into an AuthBean.
 */
package com.dortefen.bangjob.job.videointerview.task;

import com.dortefen.android.wmrtckit.bean.AuthBean;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

import org.json.JSONObject;

/**
 * 招才猫多人面试简历视频面试接口
 */
public class MultiInterviewAuthTask extends BaseEncryptTask<AuthBean> {

    public MultiInterviewAuthTask(String roomId) {
        super("multiinter.auth");
        addParams("roomId", roomId);
        // sourceType is a fixed value here, whereas JobInviteTask takes it from its caller.
        addParams("sourceType", "zcm");
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, AuthBean>() {
            @Override
            public AuthBean transform(Object o) {
                // The reply must be a JSONObject, otherwise the cast throws ClassCastException
                // before any logging or parsing.
                JSONObject jsonObject = (JSONObject) o;
                Logger.dn("MultiInterviewAuthTask", jsonObject.toString());
                return JsonUtils.getDataFromJson(jsonObject.toString(), AuthBean.class);
            }
        };
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
