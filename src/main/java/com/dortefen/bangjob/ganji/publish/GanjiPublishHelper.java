/*
 * Checks whether the user may publish a job and starts the publishing flows. publishCheck runs
 * GanjiCheckPublishTask, switches to the main thread, and then opens the position selector, shows
 * an authentication prompt, or reports the error. It tells the caller's callback true or false.
 * The other methods build router or activity navigations for editing a job, drawing on a map, and
 * the auth-success page. One shared instance is created on the first getInstance call.
 */
package com.dortefen.bangjob.ganji.publish;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.authentication.activity.GanjiAuthenticationActivity;
import com.dortefen.client.framework.protoconfig.module.gjresume.vo.GanjiJobManagerListVo;
import com.dortefen.bangjob.ganji.publish.callback.RemommendVCerifyHandler;
import com.dortefen.bangjob.ganji.publish.excptions.RecommendVerifyExcption;
import com.dortefen.bangjob.ganji.publish.task.GanjiCheckPublishTask;
import com.dortefen.bangjob.ganji.publish.view.GanjiSearchPublishActivity;
import com.dortefen.bangjob.ganji.publish.vo.GanjiPublishAuthorityVO;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.visible.GanjiPublishHelperPage;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.gjpublish.callback.IPublishCheckCallback;
import com.dortefen.client.framework.zlog.page.PageInfo;

import rx.android.schedulers.AndroidSchedulers;

public class GanjiPublishHelper implements GanjiPublishHelperPage {

    private static GanjiPublishHelper instance;

    private GanjiPublishHelper() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GanjiPublishHelper getInstance() {
        if (instance == null) {
            instance = new GanjiPublishHelper();
        }
        return instance;
    }

    @Override
    public void publishCheck(final Activity context, final IPublishCheckCallback callback) {
        // Results are observed on the Android main thread because both handlers show toasts or
        // dialogs or start navigation.
        new GanjiCheckPublishTask().exeForObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<GanjiPublishAuthorityVO>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A RecommendVerifyExcption gets the verification dialog from
                // RemommendVCerifyHandler, and an ErrorResult toasts the server message. Anything
                // else prints its stack trace and toasts the generic server-data failure text.
                if (e instanceof RecommendVerifyExcption) {
                    new RemommendVCerifyHandler((RecommendVerifyExcption) e, context).recommendVerify();
                } else if (e instanceof ErrorResult) {
                    IMCustomToast.makeText(context, ((ErrorResult) e).getMsg(), IMCustomToast.TYPE_FAIL).show();
                } else {
                    e.printStackTrace();
                    IMCustomToast.makeText(context, ResultCode.getError(ResultCode.FAIL_SERVER_DATA), IMCustomToast.TYPE_FAIL).show();
                }
                // Every error path reports false to the callback after showing its message.
                if (callback != null) {
                    callback.checked(false);
                }
            }

            @Override
            public void onNext(GanjiPublishAuthorityVO data) {
                super.onNext(data);
                // Only the STARTPUBLISH skip state goes straight to the position selector, with
                // city id 12 and an empty title. Every other state shows the server's prompt
                // through guideAuthDialog and leaves the callback to that dialog's buttons.
                if (GanjiPublishAuthorityVO.STARTPUBLISH == data.skipState) {
                    ARouter.getInstance()
                            .build("/ganjijob/job_publish_position_select_activity")
                            .withString("title", "")
                            .withInt("cityid", 12)
                            .withString("fromWhere", "ganji_job_publish_selector_activity")
                            .navigation();
                    if (callback != null) {
                        callback.checked(true);
                    }
                } else {
                    guideAuthDialog(data.prompt, context, callback);
                }
            }
        });
    }

    private void guideAuthDialog(String message, final Context context, final IPublishCheckCallback callback) {
        // The show event is traced before the dialog is built; a separate click event is traced
        // only when the user chooses to authenticate.
        ZCMTrace.trace(PageInfo.get(context), "gj_guide_publish_to_auth_list_show");
        IMAlert.Builder builder = new IMAlert.Builder(context);
        builder.setTitle(message);
        builder.setEditable(false);
        builder.setPositiveButton("去认证", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                // Both buttons report true to the callback; only this one also opens
                // GanjiAuthenticationActivity.
                if (callback != null) {
                    callback.checked(true);
                }
                ZCMTrace.trace(PageInfo.get(context), "gj_guide_publish_to_auth_list_click");
                GanjiAuthenticationActivity.startActivity(context);
            }
        });
        builder.setNegativeButton(R.string.job_rethink, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                if (callback != null) {
                    callback.checked(true);
                }
            }
        });
        IMAlert dialog = builder.create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A first back press (repeat count 0) dismisses the dialog without calling the
                // callback, so a caller waiting on checked gets no answer on that path. Returning
                // false leaves the key event unconsumed.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * 进入地图绘制页面
     */
    public void startMapPublishActivity(Context context) {
        GanjiSearchPublishActivity.startThisActivty(context);
    }

    /**
     * Builds the edit page's extras. modifyVo is added only when a job object is given, type is
     * always added (the shorter overloads pass -1), and jobid is added only for a non-empty id.
     */
    public void startJobModifyActivity(Context context, GanjiJobManagerListVo jobVo, int applyNum, String applyId) {
        Bundle bundle = new Bundle();
        if (jobVo != null) {
            bundle.putSerializable("modifyVo", jobVo);
        }
        bundle.putInt("type", applyNum);
        if (!TextUtils.isEmpty(applyId)) {
            bundle.putString("jobid", applyId);
        }
        ARouter.getInstance()
                .build("/ganjijob/job_info_modify_activity")
                .with(bundle)
                .navigation();
    }

    public void startJobModifyActivity(Context context, String applyId) {
        startJobModifyActivity(context, null, -1, applyId);
    }

    /**
     * 开始发布职位（编辑）（指定的Vo对象）
     */
    public void startJobModifyActivity(Context context, GanjiJobManagerListVo jobVo) {
        // Passes an empty id, so the bundle carries no jobid key.
        startJobModifyActivity(context, jobVo, -1, "");
    }

    @Override
    public void startPublishAuthSuccessActivity(Context context, GanjiGuideAuthVo guideAuthVo) {
        // A null auth object opens nothing.
        if(guideAuthVo == null){
            return;
        }
        ARouter.getInstance().build("/ganjijob/publish_authsuccess_activity")
                .withSerializable("ganjiGuideAuthVo",guideAuthVo)
                .navigation();
    }
}
