/*
 * Decides when to ask the server for a noble promotion popup and shows whichever popup it returns.
 * The entry points check a per-user, per-type timestamp in shared preferences, so once the server
 * marks a popup as shown, further requests are skipped for the rest of that day. The reply's type
 * picks a top toast ("2"), an up-limit dialog ("3") or a little-package dialog ("1"), and failures
 * surface as alert toasts. The web-finish listener maps finished page URLs to a type and goes
 * through the delayed entry point, while openApp separately reports an app launch.
 */
package com.dortefen.bangjob.job.noble.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.common.view.component.IMNotToast;
import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.bangjob.job.dialog.JobLittlePackageDialog;
import com.dortefen.bangjob.job.dialog.JobUpLimitDialog;
import com.dortefen.bangjob.job.noble.task.UpAppLaunchTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.NoblePopupInfoVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.detail.task.GetNoblePopupInfoTask;
import com.dortefen.job.dynamicupdate.utils.Logger;

public class JobNobleDialogUtil {
    public static final String JOB_COIN = "coin-node.example/zcm/catcoin";
    //购买简历特权包
    public static final String JOB_RESUME_BUSY = "resume-site.example/mresumepackage";

    /**
     * Requests a popup unless one was already recorded today for this user and type. The key joins
     * the preference prefix, the uid and the type, so a stored time of 0 means nothing has been
     * recorded yet.
     */
    public static void isShowNobleDialog(Context context, String type) {
        Logger.e("noble_dialog", "入口触发点！！");
        long time = SpManager.getSP().getLong(JobSharedKey.JOB_NOBLE_GUIDE_SHOW + User.getInstance().getUid() + type, 0);
        if (0 == time || !DateUtil.isToday(time)) {
            JobNobleDialogUtil.getNobleDialogTask(context, type, "");
        }
    }

    /**
     * Same as the two-argument form, but forwards resumeStatus to the popup request instead of an
     * empty string.
     */
    public static void isShowNobleDialog(Context context, String type, String resumeStatus) {
        Logger.e("noble_dialog", "入口触发点！！");
        long time = SpManager.getSP().getLong(JobSharedKey.JOB_NOBLE_GUIDE_SHOW + User.getInstance().getUid() + type, 0);
        if (0 == time || !DateUtil.isToday(time)) {
            JobNobleDialogUtil.getNobleDialogTask(context, type, resumeStatus);
        }
    }

    public static void isShowNobleDialog(final String type) {
        Logger.e("noble_dialog", "入口触发点！！");
        // Waits one second on a Handler bound to the calling thread, then uses whatever activity
        // is on top at that moment; if there is none, nothing happens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                final Activity topActivity = AppLike.topActivity;
                if (null == topActivity) {
                    return;
                }
                JobNobleDialogUtil.isShowNobleDialog(topActivity, type);
            }
        }, 1000);
    }

    /**
     * Fetches popup info without the daily check, and a null context returns at once. A
     * BaseActivity context is marked busy for the whole request, and both onNext and onError clear
     * that flag.
     */
    public static void getNobleDialogTask(final Context context, final String type, String resumeStatus) {

        if (null == context) {
            return;
        }
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setOnBusy(true);
        }
        GetNoblePopupInfoTask popupInfoTask = new GetNoblePopupInfoTask(type, resumeStatus);
        popupInfoTask.exeForObservable().subscribe(new SimpleSubscriber<NoblePopupInfoVo>() {
            @Override
            public void onNext(NoblePopupInfoVo noblePopupInfoVo) {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).setOnBusy(false);
                }

                if (null == noblePopupInfoVo) {
                    return;
                }

                // Only an isTodayShow of "0" stores the current time, which makes the daily check
                // skip later calls until the next day; any other value leaves the popup eligible
                // again.
                if ("0".equals(noblePopupInfoVo.getIsTodayShow())) {
                    //置为当日已经显示
                    SpManager.getSP().setLong(JobSharedKey.JOB_NOBLE_GUIDE_SHOW + User.getInstance().getUid() + type, System.currentTimeMillis());
                }

                // Popups are shown on the activity that is on top when the reply arrives, which
                // may differ from the context that made the request.
                final Activity topActivity = AppLike.topActivity;
                if (null == topActivity) {
                    return;
                }

                // The three type checks are independent. For example, type "3" with a non-null
                // up-limit package shows JobUpLimitDialog only when the original context is an
                // Activity, while type "2" needs only a top view.
                if ("2".equals(noblePopupInfoVo.getType()) && (null != noblePopupInfoVo.getTopView())) {
                    JobNobleDialogUtil.showIMNotToast(topActivity, noblePopupInfoVo.getTopView().getTitle(),
                            noblePopupInfoVo.getTopView().getText(), type);
                }

                if ("3".equals(noblePopupInfoVo.getType()) && (null != noblePopupInfoVo.getUpLimitPackage()) && context instanceof Activity) {
                    JobUpLimitDialog.show(topActivity, noblePopupInfoVo.getIconType(), noblePopupInfoVo.getUpLimitPackage(), type);
                }

                if ("1".equals(noblePopupInfoVo.getType()) && (null != noblePopupInfoVo.getLittlePackage()) && context instanceof Activity) {
                    JobLittlePackageDialog.show(topActivity, noblePopupInfoVo.getIconType(), noblePopupInfoVo.getLittlePackage(), type);
                }

                super.onNext(noblePopupInfoVo);
            }

            @Override
            public void onError(Throwable e) {

                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).setOnBusy(false);
                }

                // With no top activity the error is dropped without a toast, and super.onError is
                // not reached either.
                final Activity topActivity = AppLike.topActivity;
                if (null == topActivity) {
                    return;
                }
                // The server's message is shown when present; otherwise, and for any failure that
                // is not an ErrorResult, the generic other-server error text is used.
                if (e instanceof ErrorResult) {
                    ErrorResult result = (ErrorResult) e;
                    if (!TextUtils.isEmpty(result.getMsg())) {
                        IMCustomToast.makeText(topActivity, result.getMsg(),
                                IMCustomToast.TYPE_ALERT).show();
                    } else {
                        IMCustomToast.makeText(topActivity, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER),
                                IMCustomToast.TYPE_ALERT).show();
                    }
                } else {
                    IMCustomToast.makeText(topActivity, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER),
                            IMCustomToast.TYPE_ALERT).show();
                }
                super.onError(e);
            }
        });
    }

    /**
     * Listens on the "base_web_finish_url" bus channel on the main thread; each call adds a
     * separate subscription.
     */
    public static void initWebFinishEvent() {

        RxBus.getInstance().toObservableOnMain("base_web_finish_url").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event o) {
                super.onNext(o);
                if (o instanceof SimpleEvent) {
                    SimpleEvent simpleEvent = (SimpleEvent) o;
                    // The attached object is cast to String, and isUrl then filters out null,
                    // empty and unrelated URLs.
                    String s = (String) simpleEvent.getAttachObj();

                    if (isUrl(s)) {
                        // isUrl guarantees at least one marker matches, so type never stays empty.
                        // If a URL contains both markers, "buy_resume" wins because it is checked
                        // last.
                        String type = "";
                        if (-1 != s.lastIndexOf(JOB_COIN)) {
                            type = "catcoin";
                        }
                        if (-1 != s.lastIndexOf(JOB_RESUME_BUSY)) {
                            type = "buy_resume";
                        }
                        // Goes through the one-second delayed overload, which looks up the top
                        // activity only when it runs.
                        JobNobleDialogUtil.isShowNobleDialog(type);
                    }
                }
            }
        });
    }

    /**
     * True when the string contains either marker anywhere; lastIndexOf serves only as a contains
     * test.
     */
    public static boolean isUrl(String url) {
        if (null == url || TextUtils.isEmpty(url)) {
            return false;
        } else if (-1 != url.lastIndexOf(JOB_COIN) || -1 != url.lastIndexOf(JOB_RESUME_BUSY)) {
            return true;
        }
        return false;
    }

    /**
     * Logs a show event, then displays a toast built on the application context with the given
     * title and text. Tapping it logs a click event with the same type and opens the first-buy
     * page from the passed context; closing it does nothing.
     */
    public static void showIMNotToast(final Context context, String title, String text, final String type) {

        ZCMTrace.trace(PageInfo.get(context), "bjob_nobi_inapp_guide_show", type);

        IMNotToast.makeText(App.getApp(),
                title,
                text,
                4356)
                .setToastClickListener(new IMNotToast.OnToastClickListener() {
                    @Override
                    public void onClick(View view, int id) {
                        ZCMTrace.trace(PageInfo.get(context), "bjob_nobi_inapp_guide_click", type);

                        //跳转购买页面
                        DynamicUpdateRouter.startJobFirstBuyActivity(context);
                    }
                }).setOnCloseToastListener(new IMNotToast.OnCloseToastListener() {
            @Override
            public void onClose(View view) {

            }
        }).show();
    }

    /**
     * Fires the launch report and ignores the reply; both callbacks defer to SimpleSubscriber's
     * default handling.
     */
    public static void openApp() {
        Logger.e("noble_dialog", "上报应用启动触发点！！");
        UpAppLaunchTask launchTask = new UpAppLaunchTask();
        launchTask.exeForObservable().subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 wrapper02) {
                super.onNext(wrapper02);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
