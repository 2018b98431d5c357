/*
 * Gives callers one object for SMS code requests, phone, password and gateway login, password
 * retrieval and swap-ticket requests, each handed to a helper created on first use and reused
 * afterwards. Presenters are built from the Activity held weakly in mActivity and attached to this
 * controller. Every presenter-backed method first checks isValid and returns quietly when the
 * activity is missing or collected. release clears the activity and detaches all presenters, after
 * which those methods do nothing.
 */
package com.dortefen.loginsdk.internal;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.AccountLoginPresenter;
import com.dortefen.loginsdk.login.GatewayLoginPresenter;
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter;
import com.dortefen.loginsdk.login.PhoneLoginPresenter;
import com.dortefen.loginsdk.login.RetrievePasswordPresenter;
import com.dortefen.loginsdk.login.SwapTicketRequester;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public class LoginController {
    private final String TAG = LoginController.class.getName();
    // 运营商：未知
    public static final int OPERATOR_UNKNOWN = 0;
    // 运营商：中国电信
    public static final int ChinaTelecom = 1;
    // 运营商：中国移动
    public static final int ChinaMobile = 2;
    // 运营商：中国联通
    public static final int ChinaUnicom = 3;
    /**
     * Created lazily by requestAjkSwapTicket, which does not check isValid, so it works from any
     * constructor.
     */
    private SwapTicketRequester ajkSwapTicketHandler;
    /**
     * Only the Activity constructor sets this, and isValid looks at nothing else, so a controller
     * from the no-arg or Context constructor skips every presenter-backed call.
     */
    private WeakReference<Activity> mActivity;
    private WeakReference<Context> contextRef;

    /**
     * SOURCE retention means the annotation is dropped at compile time and cannot be seen through
     * reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnlyMarker {
    }

    public LoginController() {
    }

    /**
     * @param activity UI上下文-弱引用
     */
    public LoginController(Activity activity) {
        this.mActivity = new WeakReference<>(activity);
    }

    public LoginController(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Shared by both requestPhoneCode overloads and built with the activity current at the first
     * of those calls.
     */
    private PhoneCodeSenderPresenter phoneCodeSenderPresenter;

    /**
     * Same as the two-argument overload with model "0"; whichever overload runs first sets up the
     * shared presenter.
     */
    public void requestPhoneCode(final String phone) {
        LOGGER.log("call phone code:" + phone);
        if (!isValid()) {
            LOGGER.log("skip phone code for invalid activity");
            return;
        }
        if (phoneCodeSenderPresenter == null) {
            phoneCodeSenderPresenter = new PhoneCodeSenderPresenter(mActivity.get());
            phoneCodeSenderPresenter.attach(this);
            phoneCodeSenderPresenter.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {

                @Override
                public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> bean) {

                }

            });
        }

        phoneCodeSenderPresenter.requestPhoneCode(phone, "0");
    }

    public void requestPhoneCode(final String phone, String model) {
        LOGGER.log("call phone code:" + phone);
        if (!isValid()) {
            LOGGER.log("skip phone code for invalid activity");
            return;
        }
        if (phoneCodeSenderPresenter == null) {
            phoneCodeSenderPresenter = new PhoneCodeSenderPresenter(mActivity.get());
            phoneCodeSenderPresenter.attach(this);
            phoneCodeSenderPresenter.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {

                @Override
                public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> bean) {

                }

            });
        }
        phoneCodeSenderPresenter.requestPhoneCode(phone, model);
    }

    private PhoneLoginPresenter phoneLoginPresenter;

    /**
     * When the presenter already exists, its pending request is cancelled before the new login is
     * sent.
     */
    public void loginWithPhone(final String phone, final String code, final String sign) {
        LOGGER.log("call login with phone:" + phone);
        if (!isValid()) {
            LOGGER.log("skip login for invalid activity");
            return;
        }
        if (phoneLoginPresenter == null) {
            phoneLoginPresenter = new PhoneLoginPresenter(mActivity.get());
            phoneLoginPresenter.attach(this);
            phoneLoginPresenter.addLoginResponseAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {

                @Override
                public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> bean) {
                    // A response flagged isProxyRegister is reported with success false and a
                    // request built with operate 21, the same operate createLoginIntent uses for
                    // phone dynamic login.
                    if (null != bean.second && bean.second.isProxyRegister()) {
                        Dispatcher2.notifyCallback(Dispatcher2.OPERATE_NEW_USER_REGISTER, false, "新用户注册，需请求代理注册接口", LoginSDKBeanParser.getLoginSDKBean(bean.second, new Request.Builder().setOperate(21).create()));
                    }

                }
            });
        } else {
            phoneLoginPresenter.cancelRequest();
        }
        phoneLoginPresenter.loginWithPhone(phone, code, sign, null);
    }

    private AccountLoginPresenter accountLoginPresenter;

    /**
     * Unlike loginWithPhone, a reused presenter is not cancelled before the next login.
     */
    public void loginWithAccountPassword(String name, String password) {
        LOGGER.log("call login with phone:" + name);
        if (!isValid()) {
            LOGGER.log("skip login for invalid activity");
            return;
        }
        if (accountLoginPresenter == null) {
            accountLoginPresenter = new AccountLoginPresenter(mActivity.get());
            accountLoginPresenter.attach(this);
            accountLoginPresenter.addLoginResponseAction(createLoginResponseAction());
            accountLoginPresenter.addImageCodeCancelAction(createImageCodeCancelAction());
        }
        accountLoginPresenter.loginWithAccountPassword(name, password);
    }

    private UIAction<Pair<Boolean, PassportCommonBean>> createLoginResponseAction() {
        return new UIAction<Pair<Boolean, PassportCommonBean>>() {

            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> bean) {

            }

        };
    }

    /**
     * Forwards the string from the image-code cancel action as the message of a failed
     * CALLBACK_TYPE_LOGIN event with no bean.
     */
    private UIAction<String> createImageCodeCancelAction() {
        return new UIAction<String>() {
            @Override
            public void onUpdateUIElements(String data) {
                showImageCodeCancelMessage(data);
            }

            public void showImageCodeCancelMessage(String data) {
                Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN,
                        false,
                        data,
                        null);
            }
        };
    }

    private Request createDefaultRequest() {
        return new Request.Builder().setOperate(1).create();
    }

    /**
     * True only while an Activity was given to the constructor, release has not run and the
     * activity has not been collected.
     */
    public boolean isValid() {
        return mActivity != null && mActivity.get() != null;
    }

    /**
     * Presenter fields are kept after detach, but because mActivity becomes null, later calls stop
     * at isValid and never reach them. The swap-ticket requester is not touched here.
     */
    public void release() {
        mActivity = null;
        if (phoneCodeSenderPresenter != null) {
            phoneCodeSenderPresenter.detach();
        }
        if (phoneLoginPresenter != null) {
            phoneLoginPresenter.detach();
        }
        if (accountLoginPresenter != null) {
            accountLoginPresenter.detach();
        }
        if (gatewayLoginPresenter != null) {
            gatewayLoginPresenter.detach();
        }
        if (retrievePasswordPresenter != null) {
            retrievePasswordPresenter.detach();
        }
    }

    private GatewayLoginPresenter gatewayLoginPresenter;

    // 免密登录
    public void gatewayLogin(final String phone, final String sign, int type) {
        LOGGER.d(TAG, "gatewayLogin:");
        if (!isValid()) {
            LOGGER.log("skip gatewayLogin for invalid activity");
            return;
        }
        // On reuse, setActivity hands the current activity to the presenter; the other presenters
        // keep the activity they were built with.
        if (gatewayLoginPresenter == null) {
            gatewayLoginPresenter = new GatewayLoginPresenter(mActivity.get());
            gatewayLoginPresenter.attach(this);
            gatewayLoginPresenter.addGatewayLoginAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
                @Override
                public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> bean) {
                    if (null != bean.second && bean.second.isProxyRegister()) {
                        // Same proxy-registration forwarding as phone login, but with operate 33,
                        // which createLoginIntent uses for gateway login.
                        Dispatcher2.notifyCallback(Dispatcher2.OPERATE_NEW_USER_REGISTER, false, "新用户注册，需请求代理注册接口", LoginSDKBeanParser.getLoginSDKBean(bean.second, new Request.Builder().setOperate(33).create()));
                    }
                }
            });
        } else {
            gatewayLoginPresenter.setActivity(mActivity.get());
        }
        gatewayLoginPresenter.gatewayLogin(phone, sign, type);
    }

    private RetrievePasswordPresenter retrievePasswordPresenter;

    public void retrievePassword(String phone, String code, String password, String newpassword) {
        LOGGER.d(TAG, "retrievePassword:");
        if (!isValid()) {
            LOGGER.log("skip retrievePassword for invalid activity");
            return;
        }
        if (retrievePasswordPresenter == null) {
            retrievePasswordPresenter = new RetrievePasswordPresenter(mActivity.get());
            retrievePasswordPresenter.attach(this);
            retrievePasswordPresenter.addRetrievePasswordAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
                @Override
                public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> bean) {

                }
            });
        }
        retrievePasswordPresenter.retrievePassword(phone, code, password, newpassword);
    }

    /**
     * Arguments are passed through in order to requestSwapTicket; no activity is needed, so this
     * also runs after release.
     */
    public void requestAjkSwapTicket(String js_action, String synstatus, String synchlogin, String wubaip, String wbaccesstoken, String callback) {
        LOGGER.d(TAG, "requestAjkSwapTicket:");

        if (ajkSwapTicketHandler == null) {
            ajkSwapTicketHandler = new SwapTicketRequester();
        }

        ajkSwapTicketHandler.requestSwapTicket(js_action, synstatus, synchlogin, wubaip, wbaccesstoken, callback);
    }
}
