/*
 * Singleton page that sends company-mail authentication states to screens and fetches whether the
 * auth guide should be shown. startCompanyMailAuth converts the value object to a JSONObject and
 * branches on its status string. getIsAuthGuide and both getIsAuthGuideDialog overloads all call
 * getJobGuideTask, differing only in the dialog flag and the positive-click listener. That method
 * runs GanjiGuideAuthTask with its subscription tied to the activity. It switches the busy
 * indicator according to isShowBusy, informs the listener, may show the guide dialog, and
 * broadcasts the result on RxBus.
 */
package com.dortefen.bangjob.ganji.authentication;

import android.app.Activity;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.bangjob.ganji.authentication.dialog.GanjiGuideAuthDialog;
import com.dortefen.bangjob.ganji.authentication.helper.GanjiAuthVoHelper;
import com.dortefen.bangjob.ganji.authentication.task.GanjiGuideAuthTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.docker.visible.GanjiAuthGuidePage;
import com.dortefen.client.framework.protoconfig.module.gjauth.callback.GanjiAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.gjauth.callback.PositiveClickListener;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiCompanyMailAuthVo;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;

import org.json.JSONObject;

public class GanjiAuthGuide implements GanjiAuthGuidePage {

    private static GanjiAuthGuide instance;

    private GanjiAuthGuide() {

    }

    /**
     * Created lazily on the first call, with no locking, and reused afterwards.
     */
    public static GanjiAuthGuide getInstance() {
        if (instance == null) {
            instance = new GanjiAuthGuide();
        }
        return instance;
    }

    public void startCompanyMailAuth(Activity activity, GanjiCompanyMailAuthVo ganjiCompanyMailAuthVo) {
        if (activity == null || ganjiCompanyMailAuthVo == null) {
            return;
        }
        // If serialisation or parsing throws, vos stays null, and that null is passed on to the
        // screens for statuses "1" and "3".
        JSONObject vos = null;
        try {
            String jsonStr = JsonUtils.toJson(ganjiCompanyMailAuthVo);
            vos = new JSONObject(jsonStr);
        } catch (Exception e) {

        }
        // Status "1" opens the send-success screen and "3" opens the sending screen. "5" shows an
        // alert titled with msg that has only a cancel button. "2" and any other value do nothing.
        switch (ganjiCompanyMailAuthVo.status) {
            case "1"://已认证
                DynamicUpdateRouter.startGanjiEmailSendSuccessActivity(activity, vos);
                break;
            case "2":
                break;
            case "3":
                DynamicUpdateRouter.startGanjiCompanySendingActivity(activity, vos);
                break;
            case "5"://错误
                IMAlert.Builder builder = new IMAlert.Builder(activity);
                builder.setEditable(false);
                builder.setTitle(ganjiCompanyMailAuthVo.msg);
                // The cancel listener is empty.
                builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int position) {

                    }
                });
                builder.create().show();
                break;
            default:break;
        }
    }

    @Override
    public void getIsAuthGuide(final RxActivity activity, final int jobGuideAuthOperate, final GanjiAuthGuideShowListener jobAuthGuideShowListener) {
        // The plain variant: no dialog and no positive-click listener.
        getJobGuideTask(activity, jobGuideAuthOperate, false, jobAuthGuideShowListener, null);
    }

    public void getIsAuthGuideDialog(final RxActivity activity, final int jobGuideAuthOperate, final GanjiAuthGuideShowListener jobAuthGuideShowListener) {
        getJobGuideTask(activity, jobGuideAuthOperate, true, jobAuthGuideShowListener, null);
    }

    @Override
    public void getIsAuthGuideDialog(final RxActivity activity, final int jobGuideAuthOperate, final GanjiAuthGuideShowListener jobAuthGuideShowListener, final PositiveClickListener positiveClickListener) {
        getJobGuideTask(activity, jobGuideAuthOperate, true, jobAuthGuideShowListener, positiveClickListener);
    }

    /**
     * 获取引导结果
     *
     * @param activity
     * @param jobGuideAuthOperate
     * @param isShowDialog        是否要显示弹框提示
     * @param jobAuthGuideShowListener
     */
    public void getJobGuideTask(final RxActivity activity, final int jobGuideAuthOperate, final boolean isShowDialog, final GanjiAuthGuideShowListener jobAuthGuideShowListener, final PositiveClickListener positiveClickListener) {
        // The busy indicator appears only for operate codes other than 1, 2, 6 and 7. Code 3 shows
        // it, code 1 does not.
        if (isShowBusy(jobGuideAuthOperate)) {
            activity.setOnBusy(true);
        }
        // addSubscription ties the task's subscription to the activity that started it.
        activity.addSubscription(new GanjiGuideAuthTask(jobGuideAuthOperate).exeForObservable().subscribe(new SimpleSubscriber<GanjiGuideAuthVo>() {
            @Override
            public void onNext(GanjiGuideAuthVo vo) {
                if (isShowBusy(jobGuideAuthOperate)) {
                    activity.setOnBusy(false);
                }
                if (jobAuthGuideShowListener != null) {
                    // The listener receives the raw result and the helper's verdict on whether
                    // guidance is needed.
                    jobAuthGuideShowListener.showGanjiAuthGuide(vo, GanjiAuthVoHelper.getInstance().isGanjiGuideAuthBoolean(vo));
                }
                // The dialog appears only when the caller asked for one and the helper's verdict
                // is true.
                if (isShowDialog && GanjiAuthVoHelper.getInstance().isGanjiGuideAuthBoolean(vo)) { //判断是否要显示对话框
                    new GanjiGuideAuthDialog(jobGuideAuthOperate).showGanjiGuideAuthDialog(activity, vo, positiveClickListener);
                }
                // Posted on every successful result, whether or not a listener or dialog was
                // involved.
                SimpleEvent<GanjiGuideAuthVo> event = new SimpleEvent<>("ganji_my_tab_unread_icon_is_show", vo);
                RxBus.getInstance().postEvent(event);
                super.onNext(vo);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are shown to the user only for codes that show the busy indicator. For
                // codes 1, 2, 6 and 7 they pass silently, and the show listener is never told
                // about errors.
                if (isShowBusy(jobGuideAuthOperate)) {
                    activity.showErrormsg(e);
                    activity.setOnBusy(false);
                }
                super.onError(e);
            }
        }));
    }

    /**
     * Returns false for 1, 2, 6 and 7, and true for every other code.
     */
    public boolean isShowBusy(int jobGuideAuthOperate) {
        return !(1 == jobGuideAuthOperate
                || 2 == jobGuideAuthOperate
                || 6 == jobGuideAuthOperate
                || 7 == jobGuideAuthOperate);
    }
}
