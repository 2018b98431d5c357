/*
 * Requests the invite-list filter options from an encrypted endpoint and delivers them on the
 * Android main thread as a JobInviteFilterVo. The constructor adds the uid parameter.
 * exeForObservable maps a successful response into the value object and turns any other response
 * into an error.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobInviteFilterVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class InviteListOptionTask extends AbstractEncrptyRetrofitTask<JobInviteFilterVo> {

    public InviteListOptionTask() {
        super(JobRetrofitEncrptyInterfaceConfig.INVI_INVITE_LIST_OPTION);
        addParams("uid", mUid);
    }

    @Override
    public Observable<JobInviteFilterVo> exeForObservable() {
        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, JobInviteFilterVo>() {
                    @Override
                    public JobInviteFilterVo call(Wrapper02 wapper) {
                        // Only result code 0 is parsed; any other code becomes an ErrorResult
                        // carrying the server's code and message, which subscribers receive
                        // through onError.
                        if (wapper.resultcode == 0) {
                            // Parsing starts from the object returned by defalutVo, and parse
                            // fills it from the result, which is cast to a JSONObject.
                            JobInviteFilterVo vo = JobInviteFilterVo.defalutVo();
                            try {
                                vo.parse((JSONObject) wapper.result);
                            } catch (JSONException e) {
                                // Func1 cannot throw a checked exception, so the JSONException is
                                // rethrown unchecked; only its message is kept and the original
                                // cause is not attached.
                                throw new RuntimeException(e.getMessage());
                            }
                            return vo;
                        } else {
                            throw new ErrorResult(wapper.resultcode, wapper.resultmsg);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 16;
    }
}
