/*
 * Binds a third-party login to a phone number and reports the result through both UI actions and
 * the SDK dispatcher. A phone is verified either by mobile plus SMS code (requestBindRegister) or
 * by gateway authorisation (gatewayBind); a successful reply yields a user token that thirdBind
 * sends with the third-party type and token. Each stage cancels the previous request and stores
 * its own in the request field, so one request is in flight at a time. Every completed outcome
 * goes through the overridden callActionWith, which notifies listeners and then Dispatcher2 under
 * OPERATE_THIRD_LOGIN_BIND. Request errors become a failure pair whose bean carries a fixed
 * message.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.util.Pair;

import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.WuBaRequest;

/**
 * 第三方注册绑定手机号逻辑处理
 *
 */

public class ThirdBindRegisterPresenter extends LoginRxBasePresenter {
    private final String TAG = "ThirdBindRegisterPresenter";
    /**
     * 注册绑定手机号
     */
    private final int ACTION_KEY_BIND_REGISTER = 11;
    /**
     * These fields hold the arguments of the last requestBindRegister call so a captcha result can
     * replay it; gatewayBind stores only the third-party token and type.
     */
    private String mGetCodeToken;
    private String mMobile;
    private String mThirdToken;
    private String mThirdType;
    private String mMobileCode;
    private String mAuthToken;
    /**
     * Token returned by the phone or gateway verification and passed to thirdBind.
     */
    private String mUserToken;
    private WuBaRequest request;

    public ThirdBindRegisterPresenter(Activity activity) {
        setActivity(activity);
        // Image-code submits replay the last verification with the new code and key and a null
        // slider bean; a slider result of 1 replays it with empty image fields and the slider
        // bean; other slider results are ignored.
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.OnBtnClickListener() {
            @Override
            public void onImageCodeSubmit(String code, String key, Object extra) {
                requestBindRegister(mGetCodeToken, mMobile, mMobileCode, mAuthToken, code, key, mThirdToken, mThirdType, null);
            }

            @Override
            public void onSliderResult(int result, SliderCodeReqBean extra) {
                if (result == 1) {
                    requestBindRegister(mGetCodeToken, mMobile, mMobileCode, mAuthToken, "", "", mThirdToken, mThirdType, extra);
                }
            }

            @Override
            public void onCancel(Object extra) {
            }

            @Override
            public void onBack2() {
            }
        });
    }

    /**
     * 注册绑定手机号监听
     *
     * @param action 监听
     */
    public void addBindRegisterAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_BIND_REGISTER, action);
    }

    /**
     * 验证手机和验证码，通过之后进入第三方绑定
     */
    public void requestBindRegister(String getCodeToken, final String number, final String verifyCode, final String authToken, final String imgCode, final String imgVcodeKey, final String thirdToken, final String thirdLoginType, final SliderCodeReqBean sliderCodeReqBean) {
        // Parameters are stored before the request starts so a captcha retry can resend them.
        mGetCodeToken = getCodeToken;
        mMobile = number;
        mThirdToken = thirdToken;
        mThirdType = thirdLoginType;
        mMobileCode = verifyCode;
        mAuthToken = authToken;
        cancelRequest();
        request = RequestManager.bindMobileVerify(number, verifyCode, getCodeToken, authToken, imgCode, imgVcodeKey, sliderCodeReqBean, new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean passportCommonBean) {
                Pair<Boolean, PassportCommonBean> data = checkCode(passportCommonBean);
                // checkCode never returns a null bean, so reading its code and message here cannot
                // fail on a null response.
                LOGGER.log("Request Code completed:" + data.first + "|" + data.second.getCode() + "|" + data.second.getMsg());
                // 第三方授权绑定
                if (data.first) {
                    if (data.second.isSucc()) {
                        // The user token from the verification reply links the phone account to
                        // the third-party token.
                        mUserToken = data.second.getUserToken();
                        thirdBind(thirdToken, mUserToken);
                    } else {
                        callActionWith(ACTION_KEY_BIND_REGISTER, new Pair<>(false, data.second));
                    }
                } else {
                    callActionWith(ACTION_KEY_BIND_REGISTER, data);
                }
            }

            @Override
            public void onError(Exception e) {
                LOGGER.log("Request Code failed", e);
                // A network error becomes a false pair carrying the fixed bind-failure message.
                callBindFailed();
            }
        }).start();
    }

    private void callBindFailed() {
        PassportCommonBean bean = new PassportCommonBean();
        bean.setMsg("三方绑定异常");
        callActionWith(ACTION_KEY_BIND_REGISTER, new Pair<>(false, bean));
    }

    public void gatewayBind(String token, String phoneNumber, int opToken, String thirdLoginType, String thirdToken) {
        mThirdToken = thirdToken;
        mThirdType = thirdLoginType;
        cancelRequest();

        // Besides the gateway token and phone number, the auth call sends the app version name,
        // two empty strings, the operator token and a null value.
        request = RequestManager.gatewayAuth(token, phoneNumber, LoginSettings.versionName, thirdLoginType, "", "", opToken, null, new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean data) {
                Pair<Boolean, PassportCommonBean> passportBeanData = checkCode(data);
                LOGGER.log("gatewayAuth completed:" + passportBeanData.first + "|" + passportBeanData.second.getCode() + "|" + passportBeanData.second.getMsg());
                // 第三方授权绑定
                if (passportBeanData.first) {
                    if (passportBeanData.second.isSucc()) {
                        mUserToken = passportBeanData.second.getUserToken();
                        thirdBind(thirdToken, mUserToken);
                    } else {
                        callActionWith(ACTION_KEY_BIND_REGISTER, new Pair<>(false, passportBeanData.second));
                    }
                } else {
                    callActionWith(ACTION_KEY_BIND_REGISTER, passportBeanData);
                }
            }

            @Override
            public void onError(Exception e) {
                LOGGER.d(TAG, "gatewayAuth:", e);
                callBindFailed();
            }
        }).start();
    }

    /**
     * 第三方绑定接口
     *
     * @param thirdToken 第三方授权token
     * @param usertoken  手机验证接口返回
     */
    private void thirdBind(String thirdToken, String usertoken) {
        cancelRequest();
        // Uses the stored third-party type with the token passed in; whatever checkCode returns
        // goes straight to the listeners.
        request = RequestManager.requestUserToken(mThirdType, thirdToken, usertoken, new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean data) {
                Pair<Boolean, PassportCommonBean> passportBeanData = checkCode(data);
                callActionWith(ACTION_KEY_BIND_REGISTER, passportBeanData);
            }

            @Override
            public void onError(Exception e) {
                LOGGER.log("Request Code failed", e);
                callBindFailed();
            }
        }).start();
    }

    @Override
    protected Pair<Boolean, PassportCommonBean> checkCode(PassportCommonBean passportCommonBean) {
        // A null response is turned into a bean with a bind-failure message, so callers always get
        // a non-null second element.
        if (passportCommonBean == null) {
            PassportCommonBean bean = new PassportCommonBean();
            bean.setMsg("三方绑定异常");
            return mapResponse(false, bean);
        }
        super.checkCode(passportCommonBean);
        //判断Code逻辑
        if (passportCommonBean.isSucc()) {
            return mapResponse(true, passportCommonBean);
        } else {
            return mapResponse(false, passportCommonBean);
        }
    }

    public void cancelRequest() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public void detach() {
        super.detach();
    }

    @Override
    public <T> void callActionWith(int actionKey, T data) {
        // UI listeners are notified first, then the dispatcher. For example, a thirdBind reply
        // whose isSucc is false becomes Pair(false, bean) and reaches Dispatcher2 with false and
        // the bean's message.
        super.callActionWith(actionKey, data);
        if (actionKey == ACTION_KEY_BIND_REGISTER) {
            try {
                // Unchecked cast; any exception from it or from dispatching is caught and only
                // logged, so listeners have already run.
                Pair<Boolean, PassportCommonBean> bindregisterBeanData = (Pair<Boolean, PassportCommonBean>) data;
                LoginSDKBean loginSDKBean = LoginSDKBeanParser.getLoginSDKBean(bindregisterBeanData.second, null);
                if (bindregisterBeanData.first && bindregisterBeanData.second != null) {
                    // On success the bean is stored in UserCenter before the dispatcher callback.
                    UserCenter.getUserInstance().setResetPwdSuccess(bindregisterBeanData.second);
                    Dispatcher2.notifyCallback(Dispatcher2.OPERATE_THIRD_LOGIN_BIND, true, bindregisterBeanData.second.getMsg(), loginSDKBean);
                } else {
                    if (bindregisterBeanData.second != null) {
                        Dispatcher2.notifyCallback(Dispatcher2.OPERATE_THIRD_LOGIN_BIND, false, bindregisterBeanData.second.getMsg(), loginSDKBean);
                    } else {
                        LOGGER.d(TAG, "onUpdateUIElements:data first is false,and data.second is null");
                        // A failure with no bean falls back to a generic "bind failed" message.
                        Dispatcher2.notifyCallback(Dispatcher2.OPERATE_THIRD_LOGIN_BIND, false, "绑定失败", loginSDKBean);
                    }
                }
            } catch (Exception e) {
                LOGGER.d("ThirdBindRegisterPresenter", "ThirdBindRegisterPresenter:", e);
            }
        }
    }

}
