/*
 * Fetches share information for one job for the current user and parses it into a JobShareInfoVo.
 * The thread switch to main comes before the map, so both the result-code check and the JSON
 * parsing run on the main thread. A non-zero result code ends the stream with an ErrorResult.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.model.vo.JobShareInfoVo;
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

public class JobShowInfoTask extends RetrofitTask<JobShareInfoVo> {

    /**
     * Public and read when exeForObservable builds the request.
     */
    public String infoId;

    public JobShowInfoTask(String infoId) {
        this.infoId = infoId;
    }

    @Override
    public Observable<JobShareInfoVo> exeForObservable() {
        return api(ZpbbApi.class).getJobShowInfo(User.getInstance().getUid(), infoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(mFunc1);
    }

    private Func1<Wrapper02, JobShareInfoVo> mFunc1 = new Func1<Wrapper02, JobShareInfoVo>() {

        @Override
        public JobShareInfoVo call(Wrapper02 wrapper) {
            if (wrapper.resultcode != 0) {
                throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
            } else {
                // The result is cast to JSONObject before parsing; another payload type throws
                // ClassCastException inside the stream.
                JSONObject responseNewJson = (JSONObject) wrapper.result;
                return JobShareInfoVo.parseJsonObject(responseNewJson);
            }
        }
    };
}
