/*
 * Decides, from a company-name contact object, whether to open the company-binding screen, and
 * returns a flag to the caller. Both public overloads and the JSON entry point end in
 * handleCompanyResult, which acts on showBind. A value of 0 does nothing. A value of 2 fetches a
 * bind list from the object's query URL. Any other value opens CompanyBindActivity on the UI
 * thread, either plainly or for a result. The flag is true for null input, a null activity,
 * showBind 0 or canClose 0, and false otherwise.
 */
package com.dortefen.bangjob.job.company;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangjob.common.rx.task.job.GetBindListTask;
import com.dortefen.bangjob.job.activity.CompanyBindActivity;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.BindComNameListItemVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobComNameContactVo;
import com.dortefen.job.dynamicupdate.app.BaseCmActivity;

import java.util.ArrayList;

import rx.Subscription;

public class CompanyRelate {

    /**
     * 处理企业关联界面
     */
    public static boolean handleCompanyRelateResult(Activity activity, JobComNameContactVo jobComNameContactVo, int fromSb) {
        if (jobComNameContactVo == null) {
            return true;
        }
        // Passes requestCode -1 and needResult false, so the bind screen is opened without waiting
        // for a result.
        return handleCompanyRelateResult(activity, jobComNameContactVo, fromSb, -1, false);
    }

    /**
     * js回调，解析返回的json后处理企业关联界面
     *
     * @param activity
     * @param responseStr
     * @param fromSb
     * @return
     */
    public static boolean jsCallHandleCompanyRelateResult(Activity activity, String responseStr, int fromSb) {
        // A null or empty string returns true without parsing. If parsing yields null, the
        // overload returns true as well.
        if (!TextUtils.isEmpty(responseStr)) {
            JobComNameContactVo jobComNameContactVo = JsonUtils.getDataFromJson(responseStr, JobComNameContactVo.class);
            boolean hasClosed = CompanyRelate.handleCompanyRelateResult(activity, jobComNameContactVo, fromSb);
            return hasClosed;
        }
        return true;
    }

    public static boolean handleCompanyRelateResult(Activity activity, JobComNameContactVo jobComNameContactVo, int fromSb, int requestCode, boolean needResult) {
        if (jobComNameContactVo == null) {
            return true;
        }
        return handleCompanyResult(activity, jobComNameContactVo, fromSb, requestCode, needResult);
    }

    /***
     * @param needResult 是否需要回调
     */
    private static boolean handleCompanyResult(final Activity activity, JobComNameContactVo jobComNameContactVo, int fromSb, int requestCode, boolean needResult) {
        // With no activity, nothing can be shown, so the method returns true and skips reading
        // canClose.
        if (activity == null) {
            return true;
        }
        boolean handleResult = true;
        // showBind 0 returns true whatever canClose holds.
        if (jobComNameContactVo.getShowBind() == 0) {
            return true;
        }
        // The fetch is asynchronous, so the flag below is computed before the bind list arrives.
        if (jobComNameContactVo.getShowBind() == 2) {
            getqueryUrlData(activity, jobComNameContactVo, fromSb);
        } else {
            final JobComNameContactVo finalVo = jobComNameContactVo;
            final int finalFromSb = fromSb;
            final int finalRequestCode = requestCode;
            final boolean finalNeedResult = needResult;
            // Posting to the UI thread keeps the activity start on the main thread, whatever
            // thread called this method.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalNeedResult == true) {
                        CompanyBindActivity.checkStartCompanyBindActivityForResult(activity, finalVo, finalRequestCode, "", finalFromSb, true);
                    } else {
                        CompanyBindActivity.checkStartCompanyBindActivity(activity, finalVo, finalFromSb);
                    }
                }
            });
        }
        // canClose 0 gives true. Any other value gives false, so canClose 1 returns false.
        if (jobComNameContactVo.getCanClose() == 0) {
            handleResult = true;
        } else {
            handleResult = false;
        }
        return handleResult;
    }

    private static void getqueryUrlData(final Activity activity, final JobComNameContactVo vo, final int fromSb) {
        String queryUrl = vo.getQueryUrl();
        // Without a query URL nothing is fetched or shown, and the caller's flag is unaffected.
        if (TextUtils.isEmpty(queryUrl)) {
            return;
        }

        // Only these two activity base types start a fetch. Any other activity gets no request.
        if (activity instanceof RxActivity) {
            final RxActivity rxActivity = (RxActivity) activity;
            GetBindListTask getBindListTask = new GetBindListTask(queryUrl);
            Subscription subscription = getBindListTask.exeForObservable()
                    .subscribe(new SimpleSubscriber<ArrayList<BindComNameListItemVo>>() {
                        @Override
                        public void onNext(ArrayList<BindComNameListItemVo> vos) {
                            getBindListSuccessHandler(rxActivity, vos, vo, fromSb);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getBindListErrorHandler(rxActivity, vo);
                        }
                    });
            // Hands the subscription to the activity that owns it. The BaseCmActivity branch keeps
            // no subscription and instead checks isDestroyed in each callback.
            rxActivity.addSubscription(subscription);

        } else if (activity instanceof BaseCmActivity) {
            final BaseCmActivity baseCmActivity = (BaseCmActivity) activity;
            GetBindListTask getBindListTask = new GetBindListTask(queryUrl);
            getBindListTask.exeForObservable().subscribe(new SimpleSubscriber<ArrayList<BindComNameListItemVo>>() {
                @Override
                public void onNext(ArrayList<BindComNameListItemVo> vos) {
                    if (!baseCmActivity.isDestroyed()) {
                        getBindListSuccessHandler(activity, vos, vo, fromSb);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (!baseCmActivity.isDestroyed()) {
                        getBindListErrorHandler(activity, vo);
                    }
                }
            });
        }
    }

    private static void getBindListSuccessHandler(Activity activity, ArrayList<BindComNameListItemVo> vos, JobComNameContactVo vo, int fromSb) {
        // A null or empty list shows nothing.
        if (null != vo && null != vos && vos.size() > 0) {
            // The rebuilt object carries the fetched list and keeps canClose from the original.
            JobComNameContactVo jobComNameContactVo = new JobComNameContactVo(vos, vo.getCanClose());
            CompanyBindActivity.checkStartCompanyBindActivity(activity, jobComNameContactVo, fromSb);
        }
    }

    private static void getBindListErrorHandler(Context context, JobComNameContactVo vo) {
        if (null != vo && vo.getCanClose() == 1) {// 不允许关闭，弹出提示
            IMAlertGuideActivity.showANoItemActivty(context);
        }
    }


}
