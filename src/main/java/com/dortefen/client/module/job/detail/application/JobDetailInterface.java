/*
 * Implements the JobDetailService contract for other modules: putting jobs on and off the shelf,
 * authentication prompts, the job refresh flow, and a set of lookups. Shelf operations and most
 * lookups each build a fresh helper or task and hand back its Observable, leaving subscription to
 * the caller. The refresh flow instead calls ZpbbApi directly and parses the reply into a
 * JobRefreshStateVo. Once the company check passes, it dispatches on refreshstate to a toast, a
 * paid-refresh web page, a dialog or an authentication prompt. The Retrofit API is created once
 * per instance in the constructor, while the subscription set for item lookups is created on first
 * use.
 */
package com.dortefen.client.module.job.detail.application;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.constant.config.JobInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.BusinessInfoVO;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobComNameContactVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.listener.SearchResultListener;
import com.dortefen.client.framework.protoconfig.module.jobdetail.service.JobDetailService;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobRefreshStateVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobStatusVO;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.NoblePopupInfoVo;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.OkHttpResponse;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.detail.R;
import com.dortefen.client.module.job.detail.helper.JobShelfOffHelper;
import com.dortefen.client.module.job.detail.helper.JobShelfUpHelper;
import com.dortefen.client.module.job.detail.task.BusinessPositionTask;
import com.dortefen.client.module.job.detail.task.GetJobItemDataTask;
import com.dortefen.client.module.job.detail.task.GetJobPassTask;
import com.dortefen.client.module.job.detail.task.GetNoblePopupInfoTask;
import com.dortefen.client.module.job.detail.task.JobPackageClickTask;
import com.dortefen.client.module.job.detail.task.JobPositionCloseStateTask;
import com.dortefen.client.module.job.detail.view.dialog.JobNewRefreshDlg;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class JobDetailInterface implements JobDetailService {

    /**
     * Sent as the request code when authentication is opened from an Activity, so that Activity's
     * onActivityResult can recognise the returning result.
     */
    public static final int AUTHENTICATION_REQUEST_CODE = 291;
    public static final int SET_BOUTIQUE_REQUEST_CODE = 12000;
    public static final int TO_TOP_REQUEST_CODE = 12001;
    /**
     * Select what the positive button of initializeAlert does. Only TYPE_AUTHEN leads anywhere, to
     * the authentication page; the other two run no code on click.
     */
    private final int TYPE_AUTHEN = 0;
    private final int TYPE_ON_SHELVE = 1;
    private final int TPYE_ON_SHELVE_LEAVE = 2;
    /**
     * Holds the subscribers of getJobManagerListVoById that are still waiting for a result; it
     * stays null until that method first runs.
     */
    private CompositeSubscription mCompositeSubscription;
    private ZpbbApi mZpbbApi;
    public JobDetailInterface() {
        mZpbbApi = RetrofitApiFactory.createApi(ZpbbApi.class);
    }

    /**
     * 上架
     *
     * @param context
     * @param jobId
     * @param pagetype
     */
    @Override
    public Observable<Boolean> upShelf(Activity context, String jobId, int pagetype) {
        // A new helper is made per call, so no shelving state carries over between jobs; the
        // returned Observable comes straight from the helper.
        JobShelfUpHelper jobShelfUpHelper = new JobShelfUpHelper(context, jobId, pagetype);
        return jobShelfUpHelper.upShelf();
    }

    /**
     * 下架
     *
     * @param context
     * @param jobId
     * @param pagetype
     */
    @Override
    public Observable<Wrapper02> offShelf(Activity context, String jobId, String pagetype) {
        JobShelfOffHelper jobShelfOffHelper = new JobShelfOffHelper(context, jobId, pagetype);
        return jobShelfOffHelper.offShelf(true);
    }

    @Override
    public Observable<Wrapper02> offShelfNoCheck(Activity context, String jobId, String pagetype) {
        JobShelfOffHelper jobShelfOffHelper = new JobShelfOffHelper(context, jobId, pagetype);
        // Same as offShelf, except that false instead of true is passed to
        // JobShelfOffHelper.offShelf.
        return jobShelfOffHelper.offShelf(false);
    }

    /*认证接口*/
    @Override
    public boolean checkAuthenStatus(int authenStatus, int pageType, final Context context) {
        boolean isShowAlert = false;
        // The alert appears only when the authentication status is below 1 and the page type is
        // not 1. Status 0 with page type 2 shows it and returns true. Status 0 with page type 1,
        // or any status of 1 or more, returns false without a dialog. Callers use the result to
        // know whether a prompt was shown.
        isShowAlert = authenStatus < 1 && pageType != 1;
        if (isShowAlert)
            initializeAlert(context,
                    "认证后才可上下架职位"
                    , context.getResources().getString(R.string.ok)
                    , context.getResources().getString(R.string.cancel)
                    , TYPE_AUTHEN);
        return isShowAlert;
    }

    private void initializeAlert(final Context context, String title, String positiveButton, String negativeButton,
                                 final int type) {
        IMAlert.Builder alertBuilder = new IMAlert.Builder(context);
        alertBuilder.setEditable(false);
        alertBuilder.setTitle(title);
        alertBuilder.setPositiveButton(positiveButton, new IMAlert.IOnClickListener() {
            public void onClick(View paramView, int paramInt) {
                switch (type) {
                    case TYPE_AUTHEN:
                        goAuthentication(context);
                        break;
                    case TYPE_ON_SHELVE:
                        break;
                    case TPYE_ON_SHELVE_LEAVE:
                        break;
                    default:
                        break;
                }
            }
        });
        // A null or empty negative label hides the negative button entirely instead of showing a
        // blank one.
        if (TextUtils.isEmpty(negativeButton)) {
            alertBuilder.setIsShowNegativeButton(View.GONE);
        } else {
            alertBuilder.setNegativeButton(negativeButton,
                    new IMAlert.IOnClickListener() {
                        public void onClick(View paramView, int paramInt) {
                        }
                    });
        }

        IMAlert dialog = alertBuilder.create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Dismisses only on the first Back press (repeat count 0), and returning false
                // lets the key event continue to the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialogInterface.dismiss();
                }
                return false;
            }
        });
        dialog.show();
    }

    private void goAuthentication(Context context) {
        // With an Activity, the route is opened for a result under AUTHENTICATION_REQUEST_CODE;
        // any other Context gets a plain navigation and no result comes back.
        if (context instanceof Activity) {
            ARouter.getInstance().build("/jobauth/do_auth").navigation((Activity) context, AUTHENTICATION_REQUEST_CODE);
        } else {
            ARouter.getInstance().build("/jobauth/do_auth").navigation(context);
        }
    }

    /**
     * 刷新职位查询
     *
     * @param userId
     * @param jobId
     * @param activity
     */
    @Override
    public void getJobPositionRefreshState(long userId, long jobId, Activity activity) {
        // The callback captures the string form and stores it in the value object, where it is
        // later used to build the paid-refresh URL.
        final String jobIdStr = String.valueOf(jobId);
        // The request carries the fixed source tag "zcm1" plus the device IP and device id read
        // from the global context.
        mZpbbApi.positionRefreshState(userId, jobIdStr, "zcm1",
                AndroidUtil.getIP(Docker.getApplication()), com.dortefen.client.framework.utils.AndroidUtil.getDeviceId(Docker.getGlobalContext()))
                .enqueue(new OkHttpResponse("JobPositionRefreshState") {
                    @Override
                    public void onResponseSuccess(String action, JSONObject data) throws Exception {
                        // getInt and getString throw when resultcode or resultmsg are absent,
                        // whereas the result fields below use opt* and fall back to defaults.
                        int resultcode = data.getInt("resultcode");
                        String resultmsg = data.getString("resultmsg");
                        if (resultcode == 0) {
                            JSONObject object = data.optJSONObject("result");
                            JobRefreshStateVo jobRefreshStateVo = new JobRefreshStateVo();
                            // A missing refreshstate becomes -1, which handleJobRefreshState shows
                            // as a failure toast.
                            jobRefreshStateVo.setRefreshstate(object.optInt("refreshstate", -1));
                            jobRefreshStateVo.setRefreshmsg(object.optString("refreshmsg"));
                            jobRefreshStateVo.setTips(object.optString("tips"));
                            jobRefreshStateVo.setSave(object.optString("save"));
                            jobRefreshStateVo.setDesc(object.optString("desc"));
                            jobRefreshStateVo.setButtonMsg(object.optString("buttonmsg"));
                            jobRefreshStateVo.setJobId(jobIdStr);
                            jobRefreshStateVo.setJobComNameContactVo(JobComNameContactVo.parse(object));
                            // The refresh outcome is handled only when the company check, given
                            // the parsed contact info and the value 5, returns true; otherwise
                            // nothing more happens here.
                            if (Docker.getGlobalVisitor().handleCompanyRelateResult(activity, jobRefreshStateVo.getJobComNameContactVo(), 5)) {
                                handleJobRefreshState(jobRefreshStateVo, activity);
                            }
                        } else {
                            JobRefreshStateVo jobRefreshStateVo = new JobRefreshStateVo();
                            jobRefreshStateVo.setRefreshstate(-3);
                            jobRefreshStateVo.setRefreshmsg(resultmsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        JobRefreshStateVo jobRefreshStateVo = new JobRefreshStateVo();
                        jobRefreshStateVo.setRefreshstate(-3);
                        jobRefreshStateVo.setRefreshmsg(ResultCode.getError(ResultCode.FAIL_SERVER_DATA));
                    }
                });
    }

    @Override
    public void getJobManagerListVoById(long jobId, final SearchResultListener listener) {
        // Subscriptions are tracked lazily; each terminal callback removes only its own
        // subscriber from the set.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // In RxJava 1, CompositeSubscription.remove also unsubscribes, so each terminal callback
        // here both drops the subscriber from the set and stops it. After the first onNext, no
        // further items reach the listener.
        SimpleSubscriber<JobJobManagerListVo> subscriber = new SimpleSubscriber<JobJobManagerListVo>() {
            @Override
            public void onNext(JobJobManagerListVo jobJobManagerListVo) {
                super.onNext(jobJobManagerListVo);
                if (listener != null) {
                    listener.onSuccess(jobJobManagerListVo);
                }
                // The subscriber is added before subscribing, so it is already in the set here.
                mCompositeSubscription.remove(this);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (listener != null) {
                    // Every error, whatever its cause, reaches the listener as the same fixed
                    // failure text.
                    listener.onFailure("查询失败");
                }
                mCompositeSubscription.remove(this);
            }
        };
        mCompositeSubscription.add(subscriber);
        // A fresh task is made per call. The listener may be null, in which case the result is
        // consumed only to clear the subscriber.
        new GetJobItemDataTask(jobId).exeForObservable().subscribe(subscriber);
    }

    private void handleJobRefreshState(JobRefreshStateVo jobRefreshStateVo, Activity activity) {
        int refreshstate = jobRefreshStateVo.getRefreshstate();
        String refreshmsg = jobRefreshStateVo.getRefreshmsg();
        String jobId = jobRefreshStateVo.getJobId();

        // Dispatch on refreshstate: -3 to -1 and any unlisted value show a failure toast; 0 traces
        // and shows a success toast; 1 opens the paid-refresh page for this job; 2 traces and
        // shows JobNewRefreshDlg with the whole value object; 3 asks the user to authenticate; 4
        // offers to put the job back on the shelf. For example, a reply without refreshstate
        // parses to -1 and ends in the failure toast with refreshmsg.
        switch (refreshstate) {
            case -3:
            case -2:
            case -1:
                IMCustomToast.makeText(activity, refreshmsg, IMCustomToast.TYPE_FAIL).show();
                break;
            case 0:
                //免费刷新
                ZCMTrace.trace(PageInfo.get(activity), "bjob_zwgl_shuax_success_show");
                IMCustomToast.makeText(activity, refreshmsg, IMCustomToast.TYPE_SUCCESS).show();
                break;
            case 1:
                //打开刷新
                Docker.getGlobalVisitor().openJobCommWebActivity(activity, "购买刷新", getVipRefreshUrl(jobId, "zcm1"), true, 0);
                break;
            case 2:
                //高频
                ZCMTrace.trace(PageInfo.get(activity), "bjob_zwgl_shuax_success_show");
                JobNewRefreshDlg.show(activity, jobRefreshStateVo);
                break;
            case 3:
                //提示去认证
                recommendVerifyDialog(activity, refreshmsg);
                break;
            case 4:
                //已下架，询问是否上架
                initializeAlert(activity, refreshmsg
                        , activity.getResources().getString(R.string.cm_jobdetail_str_put_on_shevle)
                        , activity.getResources().getString(R.string.cancel), TYPE_ON_SHELVE);
                break;
            default:
                IMCustomToast.makeText(activity, refreshmsg, IMCustomToast.TYPE_FAIL).show();
                break;
        }
    }

    private void recommendVerifyDialog(final Activity activity, String refreshmsg) {
        IMAlert.Builder builder = new IMAlert.Builder(activity);
        builder.setTitle(refreshmsg);
        builder.setEditable(false);
        builder.setPositiveButton("去认证", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View paramView, int paramInt) {
                // Reuses goAuthentication with the Activity, so the result returns under
                // AUTHENTICATION_REQUEST_CODE.
                goAuthentication(activity);
            }
        });
        builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View paramView, int paramInt) {

            }
        });
        IMAlert dialog = builder.create();
        dialog.show();
    }


    private String getVipRefreshUrl(String infoid, String from) {
        return getVipRefreshUrl(infoid);
    }

    private String getVipRefreshUrl(String rid) {
        // For job id 123, this yields JOB_VIP_REFRESH followed by
        // ?infoId=123&from=7&systemName=android&imei= and then the device IMEI; the id is appended
        // as given.
        return JobInterfaceConfig.JOB_VIP_REFRESH + "?infoId="
                + rid
                + "&from=7" + "&systemName=android" + "&imei=" + com.dortefen.client.framework.utils.AndroidUtil.getImei(Docker.getGlobalContext());
    }

    @Override
    public Observable<BusinessInfoVO> getBusinessPosition(String postId) {

         // This and the lookups below each create a new task and return its Observable without
         // subscribing; the caller owns the subscription.
         return new BusinessPositionTask(postId).exeForObservable();
    }

    @Override
    public Observable<NoblePopupInfoVo> getNoblePopupInfo(String postId, String getTipPopupType) {
          return new GetNoblePopupInfoTask(postId, getTipPopupType).exeForObservable();
    }

    @Override
    public Observable<Wrapper02> reportJobPackageClick() {
        return new JobPackageClickTask().exeForObservable();
    }

    @Override
    public Observable<JobStatusVO> getJobPassed(String recruitid) {
        return new GetJobPassTask(recruitid).exeForObservable();
    }

    @Override
    public Observable<JobStatusVO> getJobPassed(String recruitid,int from) {
        // This overload adds from, which is forwarded to GetJobPassTask along with the recruit id.
        return new GetJobPassTask(recruitid,from).exeForObservable();
    }

    @Override
    public Observable<JSONObject> getPositionCloseStatus(String pid){
         return new JobPositionCloseStateTask(pid).exeForObservable();
    }

}
