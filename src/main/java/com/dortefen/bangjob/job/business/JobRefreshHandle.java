/*
 * Sends a refresh request for one job through JobRefreshTask and acts on the JobRefreshStateVo it
 * returns. When a caller passes an OnResponseSuccessListener, the response goes only to that
 * listener. Otherwise CompanyRelate.handleCompanyRelateResult sees the company-contact part first,
 * and handleJobRefreshState runs only if that returns true. handleJobRefreshState then maps the
 * state code to a CallBack method, an authentication dialog, a shelve dialog or a failure toast.
 * CallBack keeps the activity and the response fields copied by setVo, so setVo has to run before
 * any of its handlers.
 */
package com.dortefen.bangjob.job.business;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.business.BusinessProductHelper;
import com.dortefen.bangjob.job.activity.JobAuthenticationActivity;
import com.dortefen.bangjob.job.company.CompanyRelate;
import com.dortefen.bangjob.job.proxy.JobRefreshTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobRefreshStateVo;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.detail.view.dialog.JobNewRefreshDlg;

import rx.Subscription;

/**
 * 职位刷新帮助类，处理网络请求并且根据响应结果执行相应动作
 */

public class JobRefreshHandle {
    /**
     * Request code for opening JobAuthenticationActivity, so the activity's onActivityResult can
     * pick out that result; JobSpreadHelper uses 291 for the same screen.
     */
    public static final int AUTHENTICATION_REQUEST_CODE = 257;
    // 购买页
    private static final int REFRESH_STATE_GOTO_BUY_PAGE = 1;
    // 智能推荐
    private static final int REFRESH_STATE_RECOMMEND_INTELLI_REFRESH = 2;
    // 需要认证
    private static final int REFRESH_STATE_AUTHENTICATION = 3;
    // 下架
    private static final int REFRESH_STATE_PUT_SHELF = 4;
    // 参数错误
    private static final int REFRESH_STATE_PARA_ERROR = -2;
    // 刷新失败
    private static final int REFRESH_STATE_REFRESH_FAIL_ = -1;
    // 服务端错误
    private static final int REFRESH_STATE_SERVER_ERROR = -3;
    // 刷新成功
    private static final int REFRESH_STATE_REFRESH_SUCCESS = 0;

    /**
     * B端刷新职位,response成功时回调
     *
     * @param act        RxActivity
     * @param jobId      String
     */
    public static void refresh(final RxActivity act, final String jobId) {
        // Passes no listener and no callback, so the response goes through the company check and
        // then the default behaviour of an unmodified CallBack.
        refresh(act, jobId, null, null);
    }

    /**
     * B端刷新职位,response成功时回调
     *
     * @param act                     RxActivity
     * @param jobId                   String
     * @param successResponseListener OnResponseSuccessListener response成功回调接口，设置此项后handleRefreshSuccess设置回调失效
     * @param handleRefreshSuccess    CallBack 成功处理，失败处理统一处理
     */

    public static void refresh(final RxActivity act, String jobId, final OnResponseSuccessListener successResponseListener, final CallBack handleRefreshSuccess) {
        // The listener takes priority: when it is non-null, the CallBack argument is ignored and
        // the company check is skipped for every response.
        Subscription subscription = new JobRefreshTask(jobId).exeForObservable()
                .subscribe(new SimpleSubscriber<JobRefreshStateVo>() {
                    @Override
                    public void onNext(JobRefreshStateVo vo) {
                        super.onNext(vo);
                        if (successResponseListener == null) {
                            // If the company-relation handler returns false, nothing more is done
                            // with this response here.
                            if (CompanyRelate.handleCompanyRelateResult(act, vo.getJobComNameContactVo(), 5)) {
                                handleJobRefreshState(act, vo, handleRefreshSuccess);
                            }
                        } else {
                            successResponseListener.handle(vo);
                        }
                    }
                });
        // Hands the subscription to the activity rather than keeping it here.
        act.addSubscription(subscription);
    }

    /**
     * 这里就不再加null检查
     *
     * @param vo
     */
    private static void handleJobRefreshState(final RxActivity act, final JobRefreshStateVo vo,
                                              final CallBack handleRefreshSuccess) {
        int state = vo.getRefreshstate();
        String msg = vo.getRefreshmsg();
        String jobId = vo.getJobId();

        // With no callback supplied, an anonymous CallBack with no overrides is used, so the
        // default toasts and navigation apply.
        CallBack successHandle = handleRefreshSuccess;
        if (successHandle == null) {
            successHandle = new CallBack(act) {
            };
        }
        // Must come before the switch, because guideBuyPage, onFile, onSuccess and
        // recommendIntelliRefresh read the msg, jobId and vo fields that setVo fills.
        successHandle.setVo(vo);
        // States 3 and 4 are handled here without the CallBack, so a caller's overrides do not
        // change them. For example, state -1 calls onFile(-1), state 0 calls onSuccess, and state
        // 4 opens the shelve dialog.
        switch (state) {
            case REFRESH_STATE_GOTO_BUY_PAGE:
                successHandle.guideBuyPage();
                break;
            case REFRESH_STATE_AUTHENTICATION:
                recommendVerifyDialog(act, msg);
                break;
            case REFRESH_STATE_PARA_ERROR:
            case REFRESH_STATE_REFRESH_FAIL_:
            case REFRESH_STATE_SERVER_ERROR:
                successHandle.onFile(state);
                break;
            case REFRESH_STATE_REFRESH_SUCCESS:
                successHandle.onSuccess();
                break;
            case REFRESH_STATE_RECOMMEND_INTELLI_REFRESH:
                successHandle.recommendIntelliRefresh();
                break;
            case REFRESH_STATE_PUT_SHELF:
                // The left, positive button puts the job on the shelf and the right, negative
                // button cancels; both labels come from resources.
                String shelf = act.getResources().getString(R.string.put_on_shevle);
                String ignore = act.getResources().getString(R.string.cancel);
                initializeAlert(act, jobId, msg, shelf, ignore,
                        REFRESH_STATE_PUT_SHELF);
                break;
            default:
                // Any code not listed above, such as 5, just shows the server message as a failure
                // toast.
                IMCustomToast.makeText(act, msg, IMCustomToast.TYPE_FAIL).show();
                break;
        }
    }

    /**
     * Shows a non-editable alert titled with the server message; refreshState selects what the
     * positive button does. The only call in this class passes REFRESH_STATE_PUT_SHELF.
     */
    private static void initializeAlert(final RxActivity act,
                                 final String jobId, String msg,
                                 String leftText, String rightText, final int refreshState) {
        IMAlert.Builder alertBuilder = new IMAlert.Builder(act);
        alertBuilder.setEditable(false);
        alertBuilder.setTitle(msg);

        alertBuilder.setPositiveButton(leftText, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(final View dialog, final int which) {
                // For the buy-page and put-shelf states the click only sets the activity's busy
                // flag, and it resets the flag to false if setting it throws.
                switch (refreshState) {
                    case REFRESH_STATE_GOTO_BUY_PAGE:
                        try {
                            act.setOnBusy(true);
                        } catch (Exception e) {
                            act.setOnBusy(false);
                        }
                        break;
                    case REFRESH_STATE_AUTHENTICATION:
                        goAuthentication(act);
                        break;
                    case REFRESH_STATE_PUT_SHELF:
                        try {
                            act.setOnBusy(true);
                        } catch (Exception e) {
                            act.setOnBusy(false);
                        }
                        break;
                    default:
                        break;

                }
            }
        });

        // A null or empty right label hides the negative button entirely instead of showing a
        // blank one.
        if (TextUtils.isEmpty(rightText)) {
            alertBuilder.setIsShowNegativeButton(View.GONE);
        } else {
            alertBuilder.setNegativeButton(rightText, new IMAlert.IOnClickListener() {
                @Override
                public void onClick(final View dialog, final int which) {
                }
            });
        }
        IMAlert alert = alertBuilder.create();
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(final DialogInterface dialog, int keyCode, final KeyEvent event) {
                // A repeat count of 0 limits this to the first press, not the auto-repeat events
                // of a held key. Returning false leaves the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        alert.show();
    }


    /**
     * 温馨提示弹框
     */
    private static void recommendVerifyDialog(final RxActivity context, String msg) {
        // Non-editable prompt titled with the server message. The positive button opens
        // authentication, and the negative button has an empty handler.
        IMAlert.Builder alertbuilder = new IMAlert.Builder(context);
        alertbuilder.setTitle(msg);
        alertbuilder.setEditable(false);
        alertbuilder.setPositiveButton("去认证", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(final View dialog, final int which) {
                goAuthentication(context);
            }
        });
        alertbuilder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(final View dialog, final int which) {
            }
        });
        IMAlert alert = alertbuilder.create();
        alert.show();
    }

    private static void goAuthentication(final RxActivity act) {
        Intent it = new Intent(act, JobAuthenticationActivity.class);
        // Uses AUTHENTICATION_REQUEST_CODE so the calling activity can recognise the result.
        act.startActivityForResult(it, AUTHENTICATION_REQUEST_CODE);
    }




    /**
     * 处理接口响应
     */
    public abstract static class CallBack {
        /**
         * These fields are filled only by setVo; the activity is fixed by the constructor and used
         * by every default handler.
         */
        private int state;
        private String msg;
        private String jobId;
        private JobRefreshStateVo vo;
        private RxActivity activity;

        public CallBack(RxActivity activity) {
            this.activity = activity;
        }

        /**
         * Caches the whole response as well as its state, message and job id, so the handlers need
         * no arguments.
         */
        public void setVo(JobRefreshStateVo vo) {
            this.vo = vo;
            state = vo.getRefreshstate();
            msg = vo.getRefreshmsg();
            jobId = vo.getJobId();
        }

        /**
         * The state argument lets subclasses tell -2, -1 and -3 apart; the default ignores it and
         * shows the server message as a failure toast.
         */
        public void onFile(int state) {
            IMCustomToast.makeText(activity, msg, IMCustomToast.TYPE_FAIL).show();
        }

        public void onSuccess() {
            // Records a trace event for the current page before showing the server message as a
            // success toast.
            ZCMTrace.trace(PageInfo.get(activity), "bjob_upgrade_optimize_refresh_job_success");
            IMCustomToast.makeText(activity, msg, IMCustomToast.TYPE_SUCCESS).show();
        }

        public void guideBuyPage() {
            // Opens the purchase flow for the cached job id.
            BusinessProductHelper.simpleGoQualityRefresh(activity, jobId);
        }

        public void recommendIntelliRefresh() {
            //智能刷新还要传个值
            ZCMTrace.trace(PageInfo.get(activity), "bjob_upgrade_optimize_refresh_job_success");
            // Records the same trace event as onSuccess, then passes the whole response to
            // JobNewRefreshDlg.
            JobNewRefreshDlg.show(activity, vo);
        }
    }

    /**
     * Supplying this to refresh replaces all built-in handling, including the company check.
     */
    public interface OnResponseSuccessListener {
        void handle(JobRefreshStateVo vo);
    }
}
