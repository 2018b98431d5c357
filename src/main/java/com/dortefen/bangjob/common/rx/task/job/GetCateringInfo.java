/*
 * Requests the catering open state for the current uid, parses it on the io scheduler and delivers
 * a JobCateringOpenVO on the Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobCateringOpenVO;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetCateringInfo extends RetrofitTask<JobCateringOpenVO> {
    /**
     * A nonzero resultcode becomes ErrorResult. Otherwise the result is cast to JSONObject and
     * handed to JobCateringOpenVO.parse, and any failure, including a bad cast, is wrapped in a
     * RuntimeException that keeps the cause.
     */
    private Func1<Wrapper02, JobCateringOpenVO> cateringInfoParser = new Func1<Wrapper02, JobCateringOpenVO>() {
        @Override
        public JobCateringOpenVO call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }

            try {
                JSONObject result = (JSONObject) wrapper02.result;
                return JobCateringOpenVO.parse(result);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    };

    @Override
    public Observable<JobCateringOpenVO> exeForObservable() {
        // subscribeOn puts the request and the parsing on io; observeOn moves only the delivery
        // downstream to the main thread.
        return api(ZpbbApi.class).getCateringOpenState(mUid)
                .subscribeOn(Schedulers.io())
                .map(cateringInfoParser)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
