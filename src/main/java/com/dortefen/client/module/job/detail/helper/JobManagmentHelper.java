/*
 * Restores a closed job. showOpenDialog asks the user to confirm, and only the positive button
 * runs jobRecover. jobRecover sends the recover request off the main thread and reports the
 * outcome on the main thread as a ProxyEntity with action recover_job. The caller's
 * CompositeSubscription holds the request, so clearing it cancels a pending recover. Success and
 * failure both arrive through onNext, and the error code on the entity tells them apart.
 */
package com.dortefen.client.module.job.detail.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.module.job.detail.task.JobPositionRecoverTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class JobManagmentHelper {


    /**
     * vo must be non-null, since jobRecover reads its job id once the user confirms.
     */
    public void showOpenDialog(Context context, JobJobManagerListVo vo,
                               CompositeSubscription rx, SimpleSubscriber<ProxyEntity> subscriber) {
        IMAlert.initializeAlert(context, "您的职位已关闭，如需修改请先恢复职位，是否操作恢复？", null, "恢复", "取消", null, new IMAlertClickListener(true, vo){
            @Override
            protected void alertClick(View mView, int buttonIndex, Object mExt) {
                super.alertClick(mView, buttonIndex, mExt);
                //点击了恢复按钮
                if (buttonIndex == DialogInterface.BUTTON_POSITIVE){
                    jobRecover(vo, rx, subscriber);
                }
            }
        });
    }




    public void jobRecover(JobJobManagerListVo itemVo,
            CompositeSubscription example,
            SimpleSubscriber<ProxyEntity> subscriber) {
        // The task runs on the io scheduler and both callbacks below run on the main thread, so
        // the caller's subscriber can touch views directly.
        example.add(new JobPositionRecoverTask(itemVo.getJobId())
                .exeForObservable()
                .subscribeOn(Schedulers.io())//执行io线程
                .observeOn(AndroidSchedulers.mainThread())//结果，在主线程
                .subscribe(new SimpleSubscriber<Wrapper02>() {

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is not passed on as an error: the subscriber gets an
                        // entity with action recover_job and error code FAIL_SERVER_DATA instead.
                        super.onError(e);

                        ProxyEntity entity = new ProxyEntity();
                        entity.setAction("recover_job");
                        entity.setErrorCode(ResultCode.FAIL_SERVER_DATA);

                        // Only onNext is called on the caller's subscriber, here and below, never
                        // onError or onCompleted, so callers tell success from failure by the
                        // error code.
                        subscriber.onNext(entity);


                    }

                    @Override
                    public void onNext(Wrapper02 wrapper02) {
                        ProxyEntity entity = new ProxyEntity();
                        entity.setAction("recover_job");

                        // Any non-zero resultcode, or an exception while reading the wrapper,
                        // marks the entity with FAIL_SERVER_DATA; finally makes sure the subscriber is told
                        // in every case.
                        try {
                            // The server message is set even when the result code marks a failure,
                            // so the subscriber can show it.
                            entity.setData(wrapper02.resultmsg);
                            if (wrapper02.resultcode!=0){
                                entity.setErrorCode(ResultCode.FAIL_SERVER_DATA);
                            }
                        }catch (Exception e){
                            entity.setErrorCode(ResultCode.FAIL_SERVER_DATA);
                            e.printStackTrace();
                        }finally {
                            subscriber.onNext(entity);
                        }

                    }
                }));
    }
}
