/*
 * Fetches share data for one resume and wraps the JSON result in a JobShareResumeVo. The current
 * uid, a fixed client tag, the resume id and the source page go through ZpbbApi. Code 0 yields the
 * value object; any other code fails the stream with the server's code and message.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobShareResumeVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShareResumeInfo extends RetrofitTask<JobShareResumeVo> {

    /**
     * These package-private fields are set by the constructor and read when the task executes.
     */
    String resumeid;
    int frompage;

    public ShareResumeInfo(String resumeid, int frompage) {
        this.resumeid = resumeid;
        this.frompage = frompage;
    }

    @Override
    public Observable<JobShareResumeVo> exeForObservable() {
        ZpbbApi api = api(ZpbbApi.class);
        // The uid is read when the task executes, and the client tag string is the same in every
        // request.
        return api.getShareResumeInfo(User.getInstance().getUid(), "zhaocaimao-android", resumeid, frompage)
                .map(new Func1<Wrapper02, JobShareResumeVo>() {
                    @Override
                    public JobShareResumeVo call(Wrapper02 wrapper02) {
                        if (0 == wrapper02.resultcode) {
                            // On code 0 the result is cast to JSONObject, so any other type fails
                            // with ClassCastException.
                            JSONObject result = (JSONObject) wrapper02.result;
                            return new JobShareResumeVo(result);

                        } else {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
