/*
 * Checks a proposed time window before a room is created: the constructor sends start and end
 * times, processParams adds the user id, and the reply is logged and parsed into JobCheckTime.
 */
package com.dortefen.bangjob.job.videointerview.task;

import com.dortefen.bangjob.job.videointerview.vo.JobCheckTime;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

import org.json.JSONObject;

/**
 * 创建面试间的时间检查
 */
public class JobCheckTimeTask extends BaseEncryptTask<JobCheckTime> {

    public JobCheckTimeTask(long startTime, long endTime) {
        super("multiinter.prenewroom");
        // Both times are sent as long values; NewRoomTask sends its times as strings.
        addParams("startTime", startTime);
        addParams("endTime", endTime);
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, JobCheckTime>() {
            @Override
            public JobCheckTime transform(Object o) {
                // The reply must be a JSONObject or the cast throws ClassCastException; it is
                // logged before parsing.
                JSONObject jsonObject = (JSONObject) o;
                Logger.dn("JobCheckTimeTask", jsonObject.toString());
                // Round-trips through the JSON text to fill JobCheckTime.
                return JsonUtils.getDataFromJson(jsonObject.toString(), JobCheckTime.class);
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
