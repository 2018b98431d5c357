/*
 * Restores the job named by "jobid" in the packet data and tells other screens to refresh.
 * GetJobItemDataTask loads the job record, then flatMap runs JobPositionRecoverTask for the same
 * id. That task runs inside a created Observable whose subscriber relays the result into the outer
 * stream. On a zero result code the record's state is set to 1 and the record is posted on the bus
 * as "job_list_refresh", after which the outer subscriber posts "job_analysis_refresh" on the main
 * thread. A failure in either task, or a non-zero code, ends in a failure toast.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.module.job.detail.task.GetJobItemDataTask;
import com.dortefen.client.module.job.detail.task.JobPositionRecoverTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobRecoveryHandler extends AbstractHandleRouter {


    @Override
    protected void hand(final Context context, RouterPacket routerPacket) {
        try {
            JSONObject object = new JSONObject(routerPacket.getData());
            // A missing key gives -1, and any id not above zero stops handling before any request
            // is made.
            final long jobid = object.optLong("jobid", -1);
            if (jobid <= 0) {
                return;
            }
            // Both requests are scheduled on io threads. Only the final subscriber is moved to the
            // main thread, where the analysis event and the failure toasts are issued.
            new GetJobItemDataTask(jobid)
                    .exeForObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<JobJobManagerListVo, Observable<Object>>() {
                        @Override
                        public Observable<Object> call(final JobJobManagerListVo jobJobManagerListVo) {
                            return Observable.create(new Observable.OnSubscribe<Object>() {
                                @Override
                                public void call(final Subscriber<? super Object> subscriber) {
                                    new JobPositionRecoverTask(String.valueOf(jobid))
                                            .exeForObservable()
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .subscribe(new SimpleSubscriber<Wrapper02>() {
                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    // Any error from the recovery request, whatever its
                                                    // cause, is replaced with the generic server-data
                                                    // error, so the final toast shows that error's
                                                    // message.
                                                    subscriber.onError(new ErrorResult(ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA)));
                                                }

                                                @Override
                                                public void onNext(Wrapper02 wrapper02) {
                                                    // A null wrapper or a non-zero result code counts as
                                                    // failure. On success the server's resultmsg is
                                                    // shown, and the record is marked with state 1
                                                    // before it is broadcast, so listeners receive the
                                                    // updated state.
                                                    if (wrapper02 != null && wrapper02.resultcode == 0) {
                                                        IMCustomToast.makeText(context, wrapper02.resultmsg, IMCustomToast.TYPE_SUCCESS).show();
                                                        jobJobManagerListVo.setJobState(1);
                                                        sendRefreshJobListEvent(jobJobManagerListVo);
                                                        // Emits a placeholder value, since the outer
                                                        // subscriber only needs its arrival.
                                                        subscriber.onNext(new Object());
                                                    } else {
                                                        subscriber.onError(new ErrorResult(ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA)));
                                                    }
                                                }
                                            });
                                }
                            });
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>() {
                        @Override
                        public void onNext(Object object) {
                            super.onNext(object);
                            // The analysis refresh is posted only after the recovery has reported
                            // success.
                            sendRefreshAnalysisEvent();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // ErrorResult failures show their own message, while any other
                            // throwable shows a fixed fallback text.
                            if (e instanceof ErrorResult) {
                                IMCustomToast.makeText(context, ((ErrorResult) e).getMsg(), IMCustomToast.TYPE_FAIL).show();
                            } else {
                                IMCustomToast.makeText(context, "恢复失败", IMCustomToast.TYPE_FAIL).show();
                            }
                        }
                    });

        } catch (JSONException e) {
            // Data that is not valid JSON is only logged, and then no request is made and no toast
            // is shown.
            e.printStackTrace();
        }
    }

    /**
     * 发送刷新列表请求命令
     */
    private void sendRefreshJobListEvent(JobJobManagerListVo vo) {
        SimpleEvent<Object> event = new SimpleEvent<Object>("job_list_refresh", vo);
        RxBus.getInstance().postEvent(event);
    }

    private void sendRefreshAnalysisEvent() {
        // The event carries no payload, only its name.
        EmptyEvent event = new EmptyEvent("job_analysis_refresh");
        RxBus.getInstance().postEvent(event);
    }
}
