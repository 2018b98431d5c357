/*
 * Runs the authorization-info request for an auth source and app token through
 * RequestManager.requestAuthInfo, and hands the result to views under action key 11 as a Pair of a
 * success flag and the bean. The public method stores the source and token so that the verify
 * helper's slider or image-code callbacks can resend the request with the verification data. Each
 * attempt cancels the request held in the request field first. Results go only to the registered
 * view action; nothing here notifies Dispatcher2 or sends a report.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.util.Pair;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.AuthInfoBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.WuBaRequest;

public class AuthInitPresenter extends LoginRxBasePresenter {
    private final int ACTION_KEY_AUTH_INIT_FINISHED = 11;
    /**
     * Log lines from this class are tagged with the class name of AuthInfoBean.
     */
    private final String TAG = AuthInfoBean.class.getName();
    private String mAuthSource;
    private String mAppToken;
    private WuBaRequest request;

    public AuthInitPresenter(Activity activity) {
        setActivity(activity);
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.OnBtnClickListener() {
            @Override
            public void onSliderResult(int authSuccess, SliderCodeReqBean sliderCodeReqBean) {

                // Only a slider result of 1 retries; other results and both cancel callbacks send
                // nothing to the view.
                if (authSuccess == 1) {
                    requestAuthInit(mAuthSource, mAppToken, "", "", sliderCodeReqBean);
                }
            }

            @Override
            public void onImageCodeSubmit(String authCode, String authReqId, Object object) {
                requestAuthInit(mAuthSource, mAppToken, authCode, authReqId, null);
            }

            @Override
            public void onCancel(Object object) {

            }

            @Override
            public void onBack2() {

            }
        });
    }

    public void addAuthInitAction(UIAction<Pair<Boolean, AuthInfoBean>> action) {
        addActionWith(ACTION_KEY_AUTH_INIT_FINISHED, action);
    }

    public void requestAuthInit(String authSource, String appToken) {
        mAuthSource = authSource;
        mAppToken = appToken;
        requestAuthInit(authSource, appToken, "", "", null);
    }

    private void requestAuthInit(String authSource, String appToken, String vcode,
                                 String authReqId, SliderCodeReqBean sliderCodeReqBean) {
        LOGGER.d(TAG, "requesrAuthInit: start");
        // Cancels the previous attempt so the field then refers only to the new request.
        cancelRequest();
        request = RequestManager.requestAuthInfo(authSource, appToken, vcode, authReqId, sliderCodeReqBean,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        AuthInfoBean authInfoBean = (AuthInfoBean) o;
                        handleAuthInfo(authInfoBean);
                    }

                    @Override
                    public void onError(Exception e) {
                        LOGGER.d(TAG, e == null ? "onRequestException" : e.getMessage());
                        // A transport error reaches the view as false with a null bean.
                        callActionWith(ACTION_KEY_AUTH_INIT_FINISHED, new Pair<Boolean, AuthInfoBean>(false, null));
                    }

                    public void handleAuthInfo(AuthInfoBean bean) {
                        // A failed response goes to the verify helper's check first, then to the
                        // view with false and the server bean.
                        if (bean.isSucc()) {
                            callActionWith(ACTION_KEY_AUTH_INIT_FINISHED,
                                    new Pair<Boolean, AuthInfoBean>(true, bean));
                        } else {
                            mLoginImageVerifyHelper.check(bean);
                            callActionWith(ACTION_KEY_AUTH_INIT_FINISHED,
                                    new Pair<Boolean, AuthInfoBean>(false, bean));
                        }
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
}
