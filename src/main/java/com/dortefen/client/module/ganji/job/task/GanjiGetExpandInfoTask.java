/*
 * Fetches expansion details for one job and type for the current user and maps the reply with
 * ExpandInfo.parse. The request runs on the io scheduler and results are delivered on the main
 * thread.
 */
package com.dortefen.client.module.ganji.job.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.bangjob.ganji.job.vo.ExpandInfo;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiGetExpandInfoTask extends RetrofitTask<ExpandInfo>{

    private String jobId;
    private String type;

    public GanjiGetExpandInfoTask(String jobId,String type){
        this.jobId = jobId;
        this.type = type;
    }

    @Override
    public Observable<ExpandInfo> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getExpandInfo(mUser.getUid(),jobId,type)
                .subscribeOn(Schedulers.io())
                .map(parse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02,ExpandInfo> parse = new Func1<Wrapper02, ExpandInfo>() {
        @Override
        public ExpandInfo call(Wrapper02 wrapper) {
            // Non-zero codes become an ErrorResult with the server's code and message.
            if( wrapper.resultcode != 0 ){
                throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
            } else {
                // Any exception from the cast or from ExpandInfo.parse is wrapped in
                // RuntimeException because Func1.call cannot throw checked exceptions; it then
                // reaches subscribers through onError.
                try {
                    return ExpandInfo.parse((JSONObject) wrapper.result);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    };

}
