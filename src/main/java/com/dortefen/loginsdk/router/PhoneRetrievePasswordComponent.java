/*
 * Drives the reset-password-by-phone flow: requesting a verification code, counting down before a
 * resend, and submitting the new password. onCreate builds the code sender, reset presenter and
 * timer, and attach wires their results to the listener, so attach must come after onCreate. A
 * successful code send yields a token that is kept in memory and persisted, and the reset request
 * then carries that token. Because it is persisted, a recreated component can restore it.
 */
package com.dortefen.loginsdk.router;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter;
import com.dortefen.loginsdk.login.RetrievePasswordPresenter;
import com.dortefen.loginsdk.login.TimerPresenter;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.storage.LoginInfoManager;

/**
 * 重置密码
 *
 */
public class PhoneRetrievePasswordComponent extends BaseComponment<PhoneRetrievePasswordListener> {

    /**
     * Also serves as the storage key for the persisted token, so renaming it loses any token saved
     * under the old key.
     */
    private final static String TAG = "PhoneRetrievePasswordActivity";

    private PhoneCodeSenderPresenter phoneCodeSender;
    private RetrievePasswordPresenter retrievePasswordPresenter;

    private TimerPresenter mCountDownTimerPresenter;
    //　用于倒计时计数，标识是否可以重新获取验证码
    private boolean countingDown = false;
    /**
     * Token from the last successful code send; empty until then, or until onCreate restores it
     * from storage.
     */
    private String mTokenCode;

    public PhoneRetrievePasswordComponent(PhoneRetrievePasswordListener listener) {
        super(listener);
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);

        phoneCodeSender = new PhoneCodeSenderPresenter(getActivity());
        retrievePasswordPresenter = new RetrievePasswordPresenter(activity);
        mCountDownTimerPresenter = new TimerPresenter();
        // Only an empty token is replaced by the stored one, so a token already set through
        // saveToken is kept.
        if(TextUtils.isEmpty(mTokenCode)){
            mTokenCode = LoginInfoManager.getInstance().getStringOrEmpty(TAG);
        }
    }

    @Override
    public void attach(Object lifecylceOwner) {
        phoneCodeSender.attach(this);
        phoneCodeSender.addSMSCodeSentAction(smsCodeSentAction());

        mCountDownTimerPresenter.attach(this);
        mCountDownTimerPresenter.addTimerCountDownAction(timerCountDownAction());

        retrievePasswordPresenter.attach(this);
        retrievePasswordPresenter.addRetrievePasswordAction(retrievePasswordAction());
    }

    private UIAction<Pair<Boolean, PassportCommonBean>>  retrievePasswordAction(){
        return new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> pair) {
                if (null != listener) {
                    listener.onRequestResult(pair.first, pair.second);
                }
            }
        };
    }

    private UIAction<Pair<Boolean, VerifyMsgBean>> smsCodeSentAction(){
        return new UIAction<Pair<Boolean, VerifyMsgBean>>() {

            @Override
            public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> pair) {
                // Results that arrive once the activity is gone or finishing are dropped, so the
                // listener and timer are touched only for a live screen.
                if (activityValid() && getActivity() != null && !getActivity().isFinishing()) {
                    if (null != listener) {
                        listener.onSMSCodeSent(pair.first, pair.second);
                    }
                  // Only a successful send that has a body stores the token and starts a 60000 ms
                  // (one minute) countdown; a failure only reaches the listener.
                  if (pair.first && null != pair.second) {
                        String tokenCode = pair.second.getTokenCode();
                        saveToken(tokenCode);
                        mCountDownTimerPresenter.startCounting(60000);
                        countingDown = true;
                    }
                }
            }
        };
    }

    private UIAction<Integer> timerCountDownAction() {
        return new UIAction<Integer>() {
            @Override
            public void onUpdateUIElements(Integer integer) {
                if (null != listener) {
                    // A tick of 0 ends the countdown, so countingDown is cleared before the
                    // listener sees that last value.
                    if (integer == 0) {
                        countingDown = false;
                    }
                    listener.onTimerCountDown(integer);
                }
            }
        };
    }

    @Override
    public void detach() {
        // Releases the base image-verify helper first, then each presenter; the null checks cover
        // a detach that comes without onCreate.
        super.detach();
        if (null != phoneCodeSender) {
            phoneCodeSender.detach();
        }

        if (null != mCountDownTimerPresenter) {
            mCountDownTimerPresenter.detach();
        }

        if (null != retrievePasswordPresenter) {
            retrievePasswordPresenter.detach();
        }
    }

    @Override
    public void onExit() {
        if (null != retrievePasswordPresenter) {
            retrievePasswordPresenter.onExit();
        }
    }

    public void requestPhoneCode(String mobile){
        // Sends the number with the fixed type code "4"; the result comes back through the action
        // added in attach.
        phoneCodeSender.requestPhoneCode(mobile, "4");
    }

    public void phoneResetPassword(String mobile, String verifyCode, String newPwd){
        // Uses whatever token is held at call time, so a code should be requested, or a token
        // restored, before this call.
        retrievePasswordPresenter.retrievePassword(mobile, verifyCode, newPwd, mTokenCode);
    }

    /**
     * Updates the in-memory token and writes it under TAG, so that a later onCreate can restore
     * it.
     */
    public void saveToken(String tokenCode){
        mTokenCode = tokenCode;
        LoginInfoManager.getInstance().saveString(TAG, mTokenCode);
    }
}
