/*
 * Handles a to-top request for one job. It reads "jobid" from the packet JSON, fetches that job's
 * data with GetJobItemDataTask on the IO scheduler, and then asks JobAuthGuide whether a guide
 * dialog is needed. When no dialog is needed, the job's state and auth state pick between a
 * verification alert and the to-top page. After the job is emitted, the main thread posts an
 * analysis refresh event on RxBus, or shows a failure toast on error. The in-flight subscription
 * lives in a shared CompositeSubscription that both callbacks clear.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.module.job.detail.task.GetJobItemDataTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class JobToTopHandler extends AbstractHandleRouter {

    /**
     * Tracks the running fetch so that onNext or onError can release it with clear().
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * RxBus key for a job list refresh. OnShelvesHandleRouter posts the same literal string.
     */
    private final String REFRESH_JOB_LIST_EVENT="job_list_refresh";
    /**
     * RxBus key for an analysis refresh. OnShelvesHandleRouter and QualityShelvesHandleRouter post
     * the same literal string.
     */
    private final String REFRESH_JOB_ANALYSIS_EVENT="job_analysis_refresh";

    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        if(mCompositeSubscription==null){
            return;
        }
        // Only an RxActivity context proceeds, because the auth guide call below casts the context
        // to RxActivity. Any other context does nothing.
        if (context instanceof RxActivity) {
            try {
                // A missing or non-numeric "jobid" yields -1, and any id that is not positive
                // skips the request. Data that is not a JSON object throws a JSONException, which
                // the catch below logs.
                long jobID = new JSONObject(routerPacket.getData()).optLong("jobid",-1);
                if (jobID > 0) {
                    // The fetch and the flatMap both run on IO, so the auth check starts off the
                    // main thread.
                    Subscription subscription = new GetJobItemDataTask(jobID).exeForObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .flatMap(new Func1<JobJobManagerListVo, Observable<Object>>() {
                                @Override
                                public Observable<Object> call(final JobJobManagerListVo jobJobManagerListVo) {
                                    return Observable.create(new Observable.OnSubscribe<Object>(){
                                        @Override
                                        public void call(Subscriber<? super Object> subscriber) {
                                            // doToTopAction runs only when the listener reports
                                            // needShow as false. The needShow-true case and
                                            // showError take no action in this handler.
                                            JobAuthGuide.getIsAuthGuideDialog((RxActivity) context, 8, new JobAuthGuideShowListener() {
                                                @Override
                                                public void showJobAuthGuide(JobGuideAuthVo authGuideVo, boolean needShow) {
                                                    if (!needShow){
                                                        doToTopAction(jobJobManagerListVo,context);
                                                    }
                                                }

                                                @Override
                                                public void showError() {
                                                }
                                            });
                                            // The job is emitted as soon as getIsAuthGuideDialog
                                            // returns, whatever the listener later reports. The
                                            // refresh below therefore does not depend on the guide
                                            // result.
                                            subscriber.onNext(jobJobManagerListVo);
                                            subscriber.onCompleted();
                                        }
                                    });
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleSubscriber<Object>(){
                                @Override
                                public void onNext(Object pair) {
                                    super.onNext(pair);
                                    // Every successful fetch posts the analysis refresh, whether
                                    // or not the to-top step ran.
                                    sendRefreshAnalysisEvent();
                                    mCompositeSubscription.clear();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // An ErrorResult shows its own message. Any other throwable
                                    // shows a fixed failure text.
                                    if (e instanceof ErrorResult){
                                        IMCustomToast.makeText(context,((ErrorResult) e).getMsg(),IMCustomToast.TYPE_FAIL).show();
                                    } else {
                                        IMCustomToast.makeText(context,"恢复失败",IMCustomToast.TYPE_FAIL).show();
                                    }
                                    mCompositeSubscription.clear();
                                }
                            });
                    // Added so that the clear() calls in the callbacks can release this
                    // subscription.
                    mCompositeSubscription.add(subscription);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing for a null job or for any current state other than 4, 5, 6 or 7. In those
     * states, an authstate of 0 shows the verification alert, and any other authstate passes the
     * job id to startWebPageToTop.
     */
    private void doToTopAction(JobJobManagerListVo jobJobManagerListVo, Context context){
        if (jobJobManagerListVo==null){
            return;
        }
        if (jobJobManagerListVo.getCurrentState() == 7 || jobJobManagerListVo.getCurrentState() == 4
                || jobJobManagerListVo.getCurrentState() == 6 || jobJobManagerListVo.getCurrentState() == 5) {
            if (jobJobManagerListVo.getAuthstate() == 0) {
                recommendVerifyDialog(context, "通过认证后，才可对职位进行刷新和推广");
            } else {
                startWebPageToTop(jobJobManagerListVo.getJobId(), context);
            }
        }
    }

    //未认证流程
    private void recommendVerifyDialog(final Context context, String dialogTxt){
        // Builds a non-editable alert titled with dialogTxt. The positive button calls
        // goAuthentication, and the negative button's handler is empty.
        IMAlert.Builder builder = new IMAlert.Builder(context);
        builder.setTitle(dialogTxt);
        builder.setEditable(false);
        builder.setPositiveButton("去认证", new IMAlert.IOnClickListener() {
            public void onClick(View v, int alertIndex) {
                goAuthentication();
            }
        });
        builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
            public void onClick(View v, int alertIndex) {
            }
        });
        IMAlert alert = builder.create();
        alert.show();
    }
    //刷新职位列表
    private void sendRefreshJobListEvent(JobJobManagerListVo jobJobManagerListVo){
        SimpleEvent refreshEvent = new SimpleEvent<>(REFRESH_JOB_LIST_EVENT, jobJobManagerListVo);
        RxBus.getInstance().postEvent(refreshEvent);
    }
    private void sendRefreshAnalysisEvent() {
        // The event carries only its key and no payload.
        EmptyEvent emptyEvent = new EmptyEvent(REFRESH_JOB_ANALYSIS_EVENT);
        RxBus.getInstance().postEvent(emptyEvent);
    }
    private void goAuthentication(){
    }

    private void startWebPageToTop(String jobId,Context context){
    }
}
