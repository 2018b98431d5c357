/*
 * Requests authorization for an auth source using LoginSettings.APP_ID, and reports each outcome
 * twice: to Dispatcher2 as an OPERATE_AUTH callback, and to views under action key 11 as a Pair of
 * a success flag and a bean. The constructor wires verification retries and registers
 * mSimpleLoginEventCallback with InternalDispatcher, and detach removes it again. isRequest marks
 * an authorization in progress. It is set on each attempt and cleared when the network call ends
 * or when an event of type -1 or -16 arrives. Those events notify Dispatcher2 only while the flag
 * is set, but they always forward a result to the view.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.internal.EmptyPassportCallback;
import com.dortefen.loginsdk.internal.InternalDispatcher;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.report.LoginReport;
import com.dortefen.loginsdk.utils.ErrorCode;

public class AuthPresenter extends LoginRxBasePresenter {
    private String mAuthSource;

    private final String TAG = AuthPresenter.class.getName();

    final int ACTION_KEY_AUTH = 11;

    private WuBaRequest request;
    /**
     * True from the start of an attempt until its network result or a -1 or -16 event arrives; it
     * decides whether those events notify Dispatcher2.
     */
    private boolean isRequest = false;

    public AuthPresenter(Activity activity) {
        setActivity(activity);
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.OnBtnClickListener() {
            @Override
            public void onSliderResult(int authSuccess, SliderCodeReqBean sliderCodeReqBean) {
                if (authSuccess == 1) {
                    requestAuth(mAuthSource, "", "", sliderCodeReqBean);
                }
            }

            @Override
            public void onImageCodeSubmit(String authCode, String authReqId, Object object) {
                requestAuth(mAuthSource, authCode, authReqId, null);
            }

            @Override
            public void onCancel(Object object) {

            }

            @Override
            public void onBack2() {

            }
        });
        // Registered for the presenter's lifetime; without detach, events would keep reaching this
        // presenter.
        InternalDispatcher.addLoginEventListener(mSimpleLoginEventCallback);
    }

    public void requestAuth(String authSource) {
        mAuthSource = authSource;
        requestAuth(authSource, "", "", null);
        // Only the public entry tracks event 10189, so verification retries are not counted again.
        LoginReport.trackEventById(10189L);
    }

    private void requestAuth(String authSource, String vcode, String authReqId, SliderCodeReqBean sliderCodeReqBean) {
        isRequest = true;
        String appId = LoginSettings.APP_ID;
        // An empty app id is only logged, and the request is still sent with it.
        if (TextUtils.isEmpty(appId)) {
            LOGGER.d(TAG, "requestAuth:appId is null");
        }
        LOGGER.d(TAG, "requestAuth: start");
        cancelRequest();
        request = RequestManager.requestAuthByAppId(appId, authSource, vcode, authReqId, sliderCodeReqBean,
                new RequestCallback<PassportCommonBean>() {
                    // Dispatcher2 is notified even when the activity is gone, while the view is
                    // told only when activityValid() holds.
                    @Override
                    public void onSuccess(PassportCommonBean bean) {
                        isRequest = false;
                        if (bean.isSucc()) {
                            // On success an empty message is replaced only in the callback text,
                            // and the bean keeps its own message. On failure the bean itself is
                            // given the local failure message.
                            String msg = bean.getMsg();
                            Dispatcher2.notifyCallback(Dispatcher2.OPERATE_AUTH,
                                    true,
                                    TextUtils.isEmpty(msg) ? ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AUTH_SUCCESS) : msg,
                                    LoginSDKBeanParser.getLoginSDKBean(bean, null));
                            if (activityValid()) {
                                callActionWith(ACTION_KEY_AUTH,
                                        new Pair<Boolean, PassportCommonBean>(true, bean));
                            }
                        } else {
                            if (TextUtils.isEmpty(bean.getMsg())) {
                                bean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AUTH_FAILED));
                            }
                            Dispatcher2.notifyCallback(Dispatcher2.OPERATE_AUTH,
                                    false,
                                    bean.getMsg(),
                                    LoginSDKBeanParser.getLoginSDKBean(bean, null));
                            if (activityValid()) {
                                callActionWith(ACTION_KEY_AUTH,
                                        new Pair<Boolean, PassportCommonBean>(false, bean));
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        isRequest = false;
                        if (e != null) {
                            String error = e.getMessage();
                            LOGGER.d(TAG, "onRequestException:" + error);
                        }
                        String msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AUTH_FAILED);
                        // Dispatcher2 gets a local bean with EC_LOCAL_AUTH_FAILED, but the view
                        // receives false with a null bean.
                        PassportCommonBean bean = new PassportCommonBean();
                        bean.setCode(ErrorCode.EC_LOCAL_AUTH_FAILED);
                        bean.setMsg(msg);
                        Dispatcher2.notifyCallback(Dispatcher2.OPERATE_AUTH,
                                false, msg, LoginSDKBeanParser.getLoginSDKBean(bean, null));
                        if (activityValid()) {
                            callActionWith(ACTION_KEY_AUTH,
                                    new Pair<Boolean, PassportCommonBean>(false, null));
                        }
                    }
                }).start();
    }

    public void addRequestAuthAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_AUTH, action);
    }

    /**
     * Turns login events from InternalDispatcher into auth results, so an authorization that
     * finishes outside the network call still reaches Dispatcher2 and the view.
     */
    private EmptyPassportCallback mSimpleLoginEventCallback = new EmptyPassportCallback() {
        // Event -1 is treated as a cancel whatever isSuccess says. The message is always replaced
        // by the cancel text, and a missing bean is built with EC_LOCAL_AUTH_CANCEL.
        @Override
        public void onEventTypeMinusOne(boolean isSuccess, String msg, PassportCommonBean bean) {
            if (isRequest) {
                msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AUTH_CANCEL);
                if (bean == null) {
                    bean = new PassportCommonBean();
                    bean.setCode(ErrorCode.EC_LOCAL_AUTH_CANCEL);
                    bean.setMsg(msg);
                }
                Dispatcher2.notifyCallback(Dispatcher2.OPERATE_AUTH,
                        false, msg, LoginSDKBeanParser.getLoginSDKBean(bean, null));
                isRequest = false;
            } else {
                LOGGER.d(TAG, "onWebPageBack isRequest is false");
            }
            // The view action is sent even when no request is pending and without checking the
            // activity, so the bean may still be null here.
            callActionWith(ACTION_KEY_AUTH,
                    new Pair<Boolean, PassportCommonBean>(false, bean));
        }

        // For example, isSuccess true with a null bean builds a bean with code 0 and the local
        // success message, and false builds one with EC_LOCAL_AUTH_FAILED. A supplied bean keeps
        // the caller's message.
        @Override
        public void onEventTypeMinus16(boolean isSuccess, String msg, PassportCommonBean bean) {
            if (isRequest) {
                if (bean == null) {
                    bean = new PassportCommonBean();
                    if (isSuccess) {
                        bean.setCode(0);
                        msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AUTH_SUCCESS);
                    } else {
                        bean.setCode(ErrorCode.EC_LOCAL_AUTH_FAILED);
                        msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AUTH_FAILED);
                    }
                    bean.setMsg(msg);
                }
                Dispatcher2.notifyCallback(Dispatcher2.OPERATE_AUTH,
                        isSuccess, msg, LoginSDKBeanParser.getLoginSDKBean(bean, null));
                isRequest = false;
            } else {
                LOGGER.d(TAG, "onWebAuthFinished isRequest is false");
            }
            callActionWith(ACTION_KEY_AUTH,
                    new Pair<Boolean, PassportCommonBean>(isSuccess, bean));
        }
    };

    @Override
    public void detach() {
        super.detach();
        // Removes the listener added in the constructor, so events after detach no longer reach
        // this presenter.
        InternalDispatcher.removeLoginEventListener(mSimpleLoginEventCallback);
    }

    public void cancelRequest() {
        // Until the first request starts, the field is null and this only logs.
        if (request != null) {
            LOGGER.d(TAG, "cancelLoginRequest: request is not null");
            request.cancel();
        } else {
            LOGGER.d(TAG, "cancelLoginRequest: request is  null");
        }
    }
}
