/*
 * Requests batch invitations of talents based on one resume. It sends the current user id, the
 * resume owner, the resume id, sid, and the app version code. exeForObservable runs the encrypted
 * call on the io scheduler and switches to the main thread. It then turns a nonzero result code
 * into ErrorResult, or parses the result JSON into a JobRequestInviteResultVo.
 */
package com.dortefen.bangjob.common.invite.task;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.job.model.vo.JobRequestInviteResultVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BatchPushResumeTask extends AbstractEncrptyRetrofitTask<JobRequestInviteResultVo> {

    public BatchPushResumeTask(String ruid, String rid, String sid) {
        super("invi.batchinvitetalentsbyresume");
        addParams("uid", String.valueOf(mUser.getUid()));
        addParams("ruid", ruid);
        addParams("rid", rid);
        addParams("sid", sid);
        addParams("mversion", String.valueOf(AndroidUtil.getVersionCode(App.getApp())));
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    @Override
    public Observable<JobRequestInviteResultVo> exeForObservable() {
        // observeOn comes before map, so the result check and JSON parsing run on the main thread.
        return encrptyExeForObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Wrapper02, JobRequestInviteResultVo>() {
            @Override
            public JobRequestInviteResultVo call(Wrapper02 jobRequestInviteResultVoWrapper) {
                if (jobRequestInviteResultVoWrapper.resultcode != 0) {
                    throw new ErrorResult(jobRequestInviteResultVoWrapper.resultcode, jobRequestInviteResultVoWrapper.resultmsg);
                }
                // The result is cast to JSONObject, so only an object-shaped result can be parsed
                // here.
                return JobRequestInviteResultVo.parse((JSONObject) jobRequestInviteResultVoWrapper.result);
            }
        });
    }
}
