/*
 * Fetches extension info for one job, chosen by job id and a type string, for the current user.
 * The reply is checked and parsed on the IO thread by parse and delivered on the main thread. A
 * non-zero result code becomes ErrorResult; otherwise ExpandInfo.parse builds the value from the
 * result object.
 */
package com.dortefen.bangjob.ganji.job.task;

import com.dortefen.bangjob.ganji.job.vo.ExpandInfo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 获取职位的扩展信息
 */
public class GanjiGetExpandInfoTask extends RetrofitTask<ExpandInfo> {
    private String jobId;
    private String type;

    public GanjiGetExpandInfoTask(String jobId,String type){
        this.jobId=jobId;
        this.type=type;
    }
    @Override
    public Observable<ExpandInfo> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class)
                .getExpandInfo(mUser.getUid(),jobId,type)
                .subscribeOn(Schedulers.io())
                .map(parse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, ExpandInfo> parse = new Func1<Wrapper02, ExpandInfo>() {
        @Override
        public ExpandInfo call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            // Func1.call cannot declare checked exceptions, so any exception from ExpandInfo.parse
            // is wrapped in a RuntimeException and reaches the subscriber's onError with the
            // original as its cause.
            try {
                return ExpandInfo.parse((JSONObject) wrapper02.result);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    };

}
