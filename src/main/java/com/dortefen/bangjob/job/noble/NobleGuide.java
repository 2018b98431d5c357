/*
 * Two static entry points that fetch noble info and then open either a web page or a fallback
 * screen. Both run GetNobleInfoTask, open CommonWebViewActivity with the returned title and URL
 * when isJump is "1", and otherwise route through DynamicUpdateRouter. A failed request shows a
 * server-error toast, and when the context is an RxActivity the subscription is handed to it.
 */
package com.dortefen.bangjob.job.noble;

import android.content.Context;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.common.noble.task.GetNobleInfoTask;
import com.dortefen.bangjob.common.noble.vo.NobleInfo;
import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;

import rx.Subscription;

/**
 * 贵族页面跳转辅助类
 */
public class NobleGuide {


    /**
     * 跳转到我的特权
     *
     * @param activity
     */
    public static void skipToPrivilege(final Context activity) {
        if (activity == null) {
            return;
        }

        // No subscribeOn or observeOn is applied here, so work and callbacks run on whatever
        // schedulers the task's observable already uses.
        Subscription subscribe = new GetNobleInfoTask().exeForObservable()
                .subscribe(new SimpleSubscriber<NobleInfo>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrorMsg(activity);
                    }

                    @Override
                    public void onNext(NobleInfo nobleInfo) {
                        super.onNext(nobleInfo);
                        // isJump must be exactly the string "1"; null info or any other value,
                        // such as "0", leads to the fallback screen.
                        if (nobleInfo != null && "1".equals(nobleInfo.getIsJump())) {
                            String title = nobleInfo.getPrivilegeTitle();
                            // An empty title falls back to a fixed default; the URL gets no such
                            // fallback.
                            if (StringUtils.isEmpty(title)) {
                                title = "我的特权";
                            }
                            String url = nobleInfo.getPrivilegeUrl();
                            CommonWebViewActivity.startActivity(activity, title, url);
                        } else {
                            //跳转到粗版
                            DynamicUpdateRouter.startNobleDetailActivity(activity);
                        }
                    }
                });
        // Only an RxActivity can hold the subscription; for any other Context it is not kept
        // anywhere.
        if (activity instanceof RxActivity) {
            ((RxActivity) activity).addSubscription(subscribe);
        }
    }


    /**
     * 跳转到特权说明
     *
     * @param activity
     */
    public static void skipToPrivilegeInstruction(final Context activity) {
        if (activity == null) {
            return;
        }

        Subscription subscribe = new GetNobleInfoTask().exeForObservable()
                .subscribe(new SimpleSubscriber<NobleInfo>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrorMsg(activity);
                    }

                    @Override
                    public void onNext(NobleInfo nobleInfo) {
                        super.onNext(nobleInfo);
                        // Same decision as skipToPrivilege, but reads the instruction title and
                        // URL and falls back to the instruction screen.
                        if (nobleInfo != null && "1".equals(nobleInfo.getIsJump())) {
                            String title = nobleInfo.getPriInstructionTitle();
                            if (StringUtils.isEmpty(title)) {
                                title = "特权说明";
                            }
                            String url = nobleInfo.getPriInstructionUrl();
                            CommonWebViewActivity.startActivity(activity, title, url);
                        } else {
                            //跳转到粗版
                            DynamicUpdateRouter.startPrivilegeInstructionActivity(activity);
                        }
                    }
                });
        if (activity instanceof RxActivity) {
            ((RxActivity) activity).addSubscription(subscribe);
        }
    }


    /**
     * Shows the generic FAIL_OTHER_SERVER message whatever the error was, since the Throwable is
     * not passed in.
     */
    private static void showErrorMsg(Context activity) {
        if (activity == null) {
            return;
        }

        IMCustomToast.makeText(activity, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER), IMCustomToast.TYPE_ALERT).show();
    }
}
