/*
 * Shows a captcha for an anti-cheat check and reports the result back to the server. onCreate
 * expects an AntiCheatValidateCheckTask.Model in the "model" extra and finishes at once without
 * it. The captcha callback writes the response id and token into that model, then
 * handleSafetyVerCode either submits it with AntiCheatValidateCheckTask (on success) or shows a
 * cancel or failure toast. Each path ends in finish, and a static flag is true while the captcha
 * is open.
 */
package com.dortefen.bangjob.job.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AntiCheatValidateCheckTask;
import com.dortefen.xxzl.vcode.Captcha;

public class SafetyCodeActivity extends BaseActivity {
    /**
     * Static, so it is shared by all instances; it is set to true before the captcha opens and to
     * false when its callback arrives.
     */
    private static boolean safetyVerCodeShowing = false;
    /**
     * State values compared with the result code from the captcha callback.
     */
    public static final int STATE_OK = 1;
    public static final int STATE_CANCEL = -1;
    public static final int STATE_FAILED = -2;
    public static final String MODEL = "model";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AntiCheatValidateCheckTask.Model model = null;
        if (getIntent() != null) {
            model = (AntiCheatValidateCheckTask.Model) getIntent().getSerializableExtra(MODEL);
        }
        if (null == model) {
            finish();
            return;
        }

        safetyVerCodeShowing = true;
        // The local model is assigned twice, so it is not effectively final and the lambda needs
        // this final copy.
        final AntiCheatValidateCheckTask.Model finalModel = model;
        Captcha.showCode(this, model.getSessionId(), (result, responseId, token) -> {
            finalModel.setResponseId(responseId);
            finalModel.setSuccessToken(token);
            handleSafetyVerCode(result, finalModel);
        });
    }

    private void handleSafetyVerCode(int state, AntiCheatValidateCheckTask.Model model) {
        safetyVerCodeShowing = false;
        // Only STATE_OK sends the model to the server; STATE_CANCEL (-1) shows the cancel text,
        // and -2 or any other value shows the failure text.
        if (STATE_OK == state) { // ok
            AntiCheatValidateCheckTask task = new AntiCheatValidateCheckTask(model);
            task.exeForObservable().subscribe(new SimpleSubscriber<Wrapper02>() {

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Prefers the message carried by an ErrorResult and uses the generic
                    // FAIL_OTHER_SERVER text when there is none or the error is of another type.
                    if (e instanceof ErrorResult) {
                        ErrorResult errorResult = (ErrorResult) e;
                        if (!TextUtils.isEmpty(errorResult.getMsg())) {
                            showMsg(errorResult.getMsg(), IMCustomToast.TYPE_FAIL);
                        } else {
                            showMsg(ResultCode.getError(ResultCode.FAIL_OTHER_SERVER), IMCustomToast.TYPE_FAIL);
                        }
                    } else {
                        showMsg(ResultCode.getError(ResultCode.FAIL_OTHER_SERVER), IMCustomToast.TYPE_FAIL);
                    }
                    finish();
                }

                @Override
                public void onNext(Wrapper02 errorResult) {
                    super.onNext(errorResult);
                    // A resultcode of 0 finishes silently; any other code shows the server's
                    // resultmsg as a failure before finishing.
                    if (0 != errorResult.resultcode) {
                        showMsg(errorResult.resultmsg, IMCustomToast.TYPE_FAIL);
                    }
                    finish();
                }
            });
        } else {
            showMsg(STATE_CANCEL == state ? "安全校验取消" : "安全校验失败", IMCustomToast.TYPE_ALERT);
            finish();
        }
    }

    private void showMsg(String msg, int type) {
        // Uses the application context, so the toast stays on screen after this activity finishes.
        IMCustomToast.makeText(getApplication(), msg, type).show();
    }
}
