/*
 * Builds an encrypted pay-center request that carries the chosen type, package and city, and turns
 * the JSON result into a JobGuideBuyChatPayVo. The constructor stores the three ids, processParams
 * adds them along with a fixed buy source, and the map function hands the response payload to
 * parseJsonObject.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.JobGuideBuyChatPayVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

import org.json.JSONObject;

import rx.functions.Func1;

public class JobGuideBuyChatTask extends NewBaseEncryptTask<JobGuideBuyChatPayVo> {

    /**
     * Sent as buySource on every request from this task, because the constructor offers no way to
     * change it.
     */
    private static final int BUY_SOURCE = 1;
    private int mType, mPackageId, mCityId;

    public JobGuideBuyChatTask(int type, int packageId, int cityId) {
        super("/invitecardbuy/zcm/paycenter");
        this.mType = type;
        this.mPackageId = packageId;
        this.mCityId = cityId;
    }

    @Override
    protected void processParams() {
        addParams("type", mType);
        addParams("packageId", mPackageId);
        addParams("cityId", mCityId);
        addParams("buySource", BUY_SOURCE);
    }

    @Override
    public Func1<Wrapper02, JobGuideBuyChatPayVo> getMapFunc() {
        // MapFunc2 passes the response payload to transform as a plain Object, and the cast below
        // expects it to be a JSONObject.
        return new MapFunc2<Wrapper02, JobGuideBuyChatPayVo>() {

            @Override
            public JobGuideBuyChatPayVo transform(Object json) {
                JSONObject data = null;
                try {
                    data = (JSONObject) json;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return JobGuideBuyChatPayVo.parseJsonObject(data);
            }
        };
    }

    @Override
    protected void onDeserialized(Wrapper02 wrapper, JobGuideBuyChatPayVo jobGuideBuyChatPayVo) {
        super.onDeserialized(wrapper, jobGuideBuyChatPayVo);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 37;
    }
}
