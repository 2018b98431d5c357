/*
 * Places a quick-shelf package purchase through fastshelf.buy and parses the reply into
 * JobQuickBuyOrderVo. Every parameter is added in the constructor, so the request is fixed once
 * the task is built. exeForObservable maps the encrypted response through orderParse and then
 * delivers the result on the Android main thread.
 */
package com.dortefen.bangjob.job.task;

import android.text.TextUtils;

import com.dortefen.bangjob.job.model.vo.JobQuickBuyOrderVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class JobQuickBuyOrderTask extends AbstractEncrptyRetrofitTask<JobQuickBuyOrderVo> {


    public JobQuickBuyOrderTask(String packageid, int from, String jobId) {
        super("fastshelf.buy");
        addParams("uid", mUid);
        // packageid and jobId are sent only when non-empty, while from is always sent.
        if (!TextUtils.isEmpty(packageid))
            addParams("packageid", packageid);
        addParams("from", from);
        if (!TextUtils.isEmpty(jobId))
            addParams("jobid", jobId);
    }

    /**
     * A non-zero resultcode becomes an ErrorResult that reaches the subscriber's onError. On zero,
     * result is cast to JSONObject for parseJsonObject, so any other type throws
     * ClassCastException.
     */
    private Func1<Wrapper02, JobQuickBuyOrderVo> orderParse = new Func1<Wrapper02, JobQuickBuyOrderVo>() {
        @Override
        public JobQuickBuyOrderVo call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode != 0)
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            else {
                return JobQuickBuyOrderVo.parseJsonObject((JSONObject) wrapper02.result);
            }
        }
    };

    @Override
    protected int getRetrofitBaseUrl() {
        return 2;
    }

    @Override
    public Observable<JobQuickBuyOrderVo> exeForObservable() {
        // No subscribeOn is applied here, so the thread that runs the request and the parsing
        // depends on the caller and on the base observable.
        return encrptyExeForObservable().
                map(orderParse).
                observeOn(AndroidSchedulers.mainThread());
    }
}
