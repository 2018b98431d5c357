package com.dortefen.bangjob.job.proxy;

import android.content.Context;
import android.os.Handler;

import com.dortefen.bangjob.common.rx.proxy.RetrofitProxy;
import com.dortefen.bangjob.job.model.vo.GetHaveJobVo;
import com.dortefen.bangjob.job.model.vo.JobCateringInfoVO;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The catering package page's requests. "getCateringInfo" hands on the package info;
 * "getValidPosition" hands on whether the boss has open jobs (1) or not (0). A failure hands on
 * error code 800001 with the message to show.
 */
public class JobCateringProxy extends RetrofitProxy {

    public JobCateringProxy(Handler handler, Context context) {
        super(handler, context);
    }

    public void getCateringInfo() {
        final ProxyEntity entity = new ProxyEntity();
        entity.setAction("getCateringInfo");
        new GetCateringInfoTask().exeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JobCateringInfoVO>() {
                    @Override
                    public void onNext(JobCateringInfoVO vo) {
                        super.onNext(vo);
                        entity.setErrorCode(0);
                        entity.setData(vo);
                        callback(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbackError(entity, e);
                    }
                });
    }

    public void getValidPosition() {
        final ProxyEntity entity = new ProxyEntity();
        entity.setAction("getValidPosition");
        new GetValidPositionTask().exeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<GetHaveJobVo>() {
                    @Override
                    public void onNext(GetHaveJobVo vo) {
                        super.onNext(vo);
                        entity.setErrorCode(0);
                        entity.setData(vo == null ? 0 : vo.havejob);
                        callback(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbackError(entity, e);
                    }
                });
    }

    private void callbackError(ProxyEntity entity, Throwable e) {
        entity.setErrorCode(800001);
        String msg = e instanceof ErrorResult ? e.getMessage() : null;
        entity.setData(msg == null || msg.isEmpty() ? ResultCode.getError(ResultCode.FAIL_SERVER_DATA) : msg);
        callback(entity);
    }
}
