/*
 * Requests an authorization code for an auth source and app token, using
 * RequestManager.requestAuthInfoWithSecurity. The public method stores the source and token so
 * that the verify helper's slider or image-code callbacks can resend the same request with the
 * verification data. Each attempt cancels the request held in the request field before starting a
 * new one. The outcome goes to views under action key 11 as a Pair of a success flag and the bean.
 * On success it also goes to Dispatcher2 as a ResponseAuthBean, and every finished attempt reports
 * event 10187 with the auth source and result code.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.util.Pair;

import com.dortefen.loginsdk.auth.bean.ResponseAuthBean;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.AuthInfoBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.report.ReportBuilder;

public class AuthCodePresenter extends LoginRxBasePresenter {
    /**
     * The request most recently started; cancelRequest acts on it.
     */
    private WuBaRequest request;
    private final String TAG = AuthCodePresenter.class.getName();
    private final int ACTION_KEY_AUTH_CODE_FINISHED = 11;
    private String mAuthSource;
    private String mAppToken;


    public AuthCodePresenter(Activity activity) {
        setActivity(activity);
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.OnBtnClickListener() {
            @Override
            public void onSliderResult(int authSuccess, SliderCodeReqBean sliderCodeReqBean) {
                // A slider result other than 1 is ignored, and the two cancel callbacks below are
                // empty, so a dismissed verification sends no finished action.
                if (authSuccess == 1) {
                    requestAuthCode(mAuthSource, mAppToken, "", "", sliderCodeReqBean);
                }
            }

            @Override
            public void onImageCodeSubmit(String authCode, String authReqId, Object object) {
                requestAuthCode(mAuthSource, mAppToken, authCode, authReqId, null);
            }

            @Override
            public void onCancel(Object object) {

            }

            @Override
            public void onBack2() {

            }
        });
    }

    public void addAuthCodeAciton(UIAction<Pair<Boolean, AuthInfoBean>> action) {
        addActionWith(ACTION_KEY_AUTH_CODE_FINISHED, action);
    }

    public void requestAuthCode(String authSource, String appToken) {
        mAuthSource = authSource;
        mAppToken = appToken;
        requestAuthCode(authSource, appToken, "", "", null);
    }

    private void requestAuthCode(String authSource, String appToken, String vcode, String authReqId,
                                 SliderCodeReqBean sliderCodeReqBean) {
        LOGGER.d(TAG, "requestAuthCode: start");
        // Cancels any earlier attempt, then overwrites the field, so cancelRequest always targets
        // the latest one.
        cancelRequest();
        request = RequestManager.requestAuthInfoWithSecurity(authSource, appToken, vcode, authReqId, sliderCodeReqBean,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // The callback is raw, so the result is cast to AuthInfoBean here.
                        AuthInfoBean bean = (AuthInfoBean) o;
                        handleAuthInfo(bean);
                    }

                    @Override
                    public void onError(Exception e) {
                        LOGGER.d(TAG, e == null ? "onRequestException" : e.getMessage());
                        // A transport error gives the view false with a null bean and is reported
                        // with code -1.
                        callActionWith(ACTION_KEY_AUTH_CODE_FINISHED, new Pair<Boolean, AuthInfoBean>(false, null));
                        report(-1);
                    }

                    public void handleAuthInfo(AuthInfoBean authInfoBean) {
                        if (authInfoBean.isSucc()) {
                            // Copies the server's code, message, state, auth code and receiver
                            // package and signature into the bean that Dispatcher2 publishes.
                            ResponseAuthBean responseBean = new ResponseAuthBean();
                            responseBean.setCode(authInfoBean.getCode());
                            responseBean.setMsg(authInfoBean.getMsg());
                            responseBean.setState(authInfoBean.getState());
                            responseBean.setAuthCode(authInfoBean.getAuthCode());
                            responseBean.setReceiverMd5Sign(authInfoBean.getReceiverMd5Sign());
                            responseBean.setReceiverPackageName(authInfoBean.getReceiverPackageName());
                            // 4 success auth request
                            Dispatcher2.notifyAuthTokenFinished(true, authInfoBean.getMsg(), responseBean);
                            callActionWith(ACTION_KEY_AUTH_CODE_FINISHED,
                                    new Pair<Boolean, AuthInfoBean>(true, authInfoBean));
                        } else {
                            // A failed response is passed to the verify helper's check before the
                            // view is told of the failure.
                            mLoginImageVerifyHelper.check(authInfoBean);
                            callActionWith(ACTION_KEY_AUTH_CODE_FINISHED,
                                    new Pair<Boolean, AuthInfoBean>(false, authInfoBean));
                        }
                        // Both outcomes report the server's own code, so only transport errors use
                        // -1.
                        report(authInfoBean.getCode());
                    }
                }).start();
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

    private void report(int code) {
        // Event 10187 carries the stored auth source, not the argument of the latest call, and the
        // code as text.
        ReportBuilder.create(10187L)
                .withParam("auth_source", mAuthSource)
                .withParam("code", String.valueOf(code))
                .report();
    }
}
