/*
 * Runs the step that binds a third-party login to a phone number. It sends an SMS or voice code,
 * counts down, and submits the bind either with the code or through gateway verification. onCreate
 * reads the login token, login type, auth token and mobile from the listener's arguments and
 * builds the code sender, bind presenter and timer, and attach must follow to route their results
 * to the listener. The SMS token from a successful send is stored and passed into
 * requestBindRegister, so binding with a code relies on a code having been sent first.
 */
package com.dortefen.loginsdk.router;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter;
import com.dortefen.loginsdk.login.ThirdBindRegisterPresenter;
import com.dortefen.loginsdk.login.TimerPresenter;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;

public class ThirdBindRegisterComponment extends BaseComponment<ThirdBindRegisterListener> {
    private PhoneCodeSenderPresenter phoneCodeSender;
    private ThirdBindRegisterPresenter thirdBindRegisterPresenter;

    private TimerPresenter mCountDownTimerPresenter;
    /**
     * Token from the last successful code send, null until then; requestBindRegister passes it
     * along.
     */
    private String smsToken;
    private String mMobile;
    private String secureMobile;
    private boolean newUser = false;

    private String mThirdLoginType;

    private String loginToken;
    private String mAuthToken;

    private final String TAG = ThirdBindRegisterComponment.class.getName();



    public ThirdBindRegisterComponment(ThirdBindRegisterListener listener) {
        super(listener);
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);

        // Without arguments these four fields stay null, and later requests send null for them.
        if (getArguments() != null) {
            loginToken = getArguments().getString("token");
            mThirdLoginType = getArguments().getString("thirdlogintype");
            mAuthToken = getArguments().getString("authtoken");
            secureMobile = getArguments().getString("mobile");
        }

        phoneCodeSender = new PhoneCodeSenderPresenter(activity);
        thirdBindRegisterPresenter = new ThirdBindRegisterPresenter(activity);
        mCountDownTimerPresenter = new TimerPresenter();

    }

    public String getSecureMobile() {
        return secureMobile;
    }

    @Override
    public void attach(Object lifecylceOwner) {
        phoneCodeSender.attach(lifecylceOwner);
        phoneCodeSender.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> pair) {
                // Results for a finished or collected activity are ignored; activityValid is
                // checked first, so getActivity is not null when isFinishing is called.
                if (activityValid() && !getActivity().isFinishing()) {
                    if (null != listener) {
                        listener.onSMSCodeSent(pair.first, pair.second);
                    }
                    if (pair.first && null != pair.second) {
                        smsToken = pair.second.getTokenCode();
                        // The sender's current type picks the countdown: SMS runs the internal
                        // timer for getSmsCountingMills (60000 ms), while voice hands the counting
                        // to the listener.
                        if (phoneCodeSender.isSmsType()) {
                            mCountDownTimerPresenter.startCounting(getSmsCountingMills());
                        } else {
                            listener.startVoiceCodeCounting();
                        }
                        // Records whether the latest successful send reported a new user; each
                        // success overwrites it.
                        newUser = pair.second.isNewUser();
                        if (listener != null) {
                            listener.onShowPasswordLayout(false);
                        }
                    }
                }
            }
        });

        thirdBindRegisterPresenter.attach(lifecylceOwner);
        thirdBindRegisterPresenter.addBindRegisterAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> pair) {
                if (listener != null) {
                    listener.onBindRegister(pair.first, pair.second);
                }
            }
        });

        mCountDownTimerPresenter.attach(lifecylceOwner);
        mCountDownTimerPresenter.addTimerCountDownAction(new UIAction<Integer>() {
            @Override
            public void onUpdateUIElements(Integer integer) {
                if (null != listener) {
                    listener.onTimerCountDown(integer);
                }
            }
        });

    }

    public void requestPhoneCode(String mobile) {
        // A null or empty number is logged and dropped without a request; otherwise the sender is
        // first switched back to SMS, because a voice request may have left it in voice mode.
        if (TextUtils.isEmpty(mobile)) {
            LOGGER.d(TAG, "requestPhoneCode:phone is null or empty");
            return;
        }
        LoginActionLog.writeClientLog(getActivity(), "bind", "getphonecode", LoginSettings.clientType);
        phoneCodeSender.changeToSmsType();
        // a masked number is sent together with the auth token
        if (mobile.contains("*")) {
            // For example, a value like "12***34" takes this branch with an empty third argument
            // and mAuthToken, while a plain number uses the two-argument call.
            phoneCodeSender.requestPhoneCode(mobile, "26", "", mAuthToken);
        } else {
            phoneCodeSender.requestPhoneCode(mobile, "26");
        }
    }

    /**
     * Has no empty check, unlike requestPhoneCode; it switches the sender to voice type and sends
     * the same type code "26".
     */
    public void requestVoiceCode(String mobile) {
        LoginActionLog.writeClientLog(getActivity(), "bind", "getphonecode", LoginSettings.clientType);
        phoneCodeSender.changeToVoiceType();
        phoneCodeSender.requestPhoneCode(mobile, "26");
    }

    public void requestBindRegister(String mobile, String verifyCode) {
        LoginActionLog.writeClientLog(getActivity(), "bind", "register", LoginSettings.clientType);
        // The trimmed number is kept in mMobile; mobile must be non-null, because trim is called
        // on it.
        mMobile = mobile.trim();
        thirdBindRegisterPresenter.cancelRequest();
        thirdBindRegisterPresenter.requestBindRegister(smsToken, mMobile, verifyCode, mAuthToken, "", "", loginToken, mThirdLoginType, null);
    }

    /**
     * Gateway binding sends the verify token, auth code and type together with the stored login
     * type and login token; no SMS token is involved.
     */
    public void requestBindRegisterByGateway(String verifyToken, String authCode, int type) {
        LoginActionLog.writeClientLog(getActivity(), "bind", "register", LoginSettings.clientType);
        thirdBindRegisterPresenter.cancelRequest();
        thirdBindRegisterPresenter.gatewayBind(verifyToken, authCode, type, mThirdLoginType, loginToken);
    }

    @Override
    public void detach() {
        super.detach();
        if (null != phoneCodeSender) {
            phoneCodeSender.detach();
        }

        if (null != thirdBindRegisterPresenter) {
            thirdBindRegisterPresenter.detach();
        }

        if (null != mCountDownTimerPresenter) {
            mCountDownTimerPresenter.detach();
        }
    }

    /**
     * The timer is created in onCreate, so this call needs onCreate to have run.
     */
    public void cancelCounting() {
        mCountDownTimerPresenter.cancelCounting();
    }

    /**
     * 60 * 1000 = 60000 ms, a one-minute SMS countdown; a subclass can override this to change the
     * length.
     */
    public long getSmsCountingMills() {
        return 60 * 1000;
    }

    /**
     * Leaving the page clears the user center's jump exception and reports the third-login bind
     * operation as failed through Dispatcher2.
     */
    @Override
    public void onExit() {
        UserCenter.getUserInstance().setJumpToOtherException(null);
        Dispatcher2.notifyCallbackSimple(Dispatcher2.OPERATE_THIRD_LOGIN_BIND, false, "绑定失败");
    }
}
