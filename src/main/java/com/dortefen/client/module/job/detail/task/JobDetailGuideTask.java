/*
 * Fetches guide data for one info id from the unencrypted getJobDetailGuide call and parses it
 * into a JobDetailGuideVo. The request runs on the io scheduler. Because observeOn comes before
 * map, the parse in mFunc1 runs on the Android main thread.
 */
package com.dortefen.client.module.job.detail.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.job.detail.vo.JobDetailGuideVo;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobDetailGuideTask extends RetrofitTask<JobDetailGuideVo> {

    /**
     * Reads infoId from the enclosing instance at call time. Whatever the field holds at that
     * moment is passed to the parser along with the result object. A non-zero code throws
     * ErrorResult before any parsing happens.
     */
    private Func1<Wrapper02, JobDetailGuideVo> mFunc1 = new Func1<Wrapper02, JobDetailGuideVo>() {
        @Override
        public JobDetailGuideVo call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }

            return JobDetailGuideVo.parseJsonObject((JSONObject) wrapper02.result, infoId);
        }
    };
    public String infoId;

    public JobDetailGuideTask(String infoId) {
        this.infoId = infoId;
    }

    @Override
    public Observable<JobDetailGuideVo> exeForObservable() {
        return api(ZpbbApi.class).getJobDetailGuide(User.getInstance().getUid(), infoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(mFunc1);
    }
}
