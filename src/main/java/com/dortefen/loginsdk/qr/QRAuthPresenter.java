/*
 * Runs the two network calls of QR login and hands each outcome to a UI action registered under
 * its own key. The init call fetches what the scanned code would authorize, and the auth call
 * commits the authorization. Each result arrives as a Pair whose Boolean is true only when the
 * response code is 0. The bean then holds either the server reply or a failure bean built locally.
 * The view registers its actions with addInitAction and addAuthAction before starting either
 * request, and a result is dropped when activityValid() is false.
 */
package com.dortefen.loginsdk.qr;

import android.app.Activity;
import android.util.Pair;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginRxBasePresenter;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.utils.ErrorCode;

public class QRAuthPresenter extends LoginRxBasePresenter {

    private final String TAG = "QRAuthPresenter";
    /**
     * Separate keys keep the init result and the auth result routed to different actions.
     */
    private final int ACTION_KEY_INIT_FINISHED = 11;
    private final int ACTION_KEY_AUTH_FINISHED = 12;
    /**
     * Holds the most recent request; each call to requestQRInit or requestQRAuth replaces it.
     */
    private WuBaRequest<PassportCommonBean> request;

    public QRAuthPresenter(Activity activity) {
        this.setActivity(activity);
    }

    public void addInitAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_INIT_FINISHED, action);
    }

    public void addAuthAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_AUTH_FINISHED, action);
    }

    /**
     * 请求二维码登录的初始化
     */
    public void requestQRInit(String param, String subject) {
        // param and subject are sent as given, start() sends the request, and the callback below
        // turns the reply into a Pair for ACTION_KEY_INIT_FINISHED.
        request = RequestManager.qrAuthInit(param, subject, new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean beanPassportBean) {
                // When activityValid() is false nothing is delivered, so the view gets no callback
                // at all for this request.
                if (activityValid()) {
                    // Code 0 is the only success; any other server code, such as
                    // EC_ACCOUNT_DISACCORD, is passed on as false together with the server bean,
                    // so the view can read its code and message.
                    if (beanPassportBean.getCode() == 0) {
                        callActionWith(ACTION_KEY_INIT_FINISHED, new Pair<Boolean, PassportCommonBean>(true, beanPassportBean));
                    } else {
                        Pair<Boolean, PassportCommonBean> pair = new Pair<>(false, beanPassportBean);
                        callActionWith(ACTION_KEY_INIT_FINISHED, pair);
                    }
                }
            }

            @Override
            public void onError(Exception exception) {
                if (null != exception) {
                    LOGGER.d(TAG, "onRequestException:", exception);
                }
                // A failed request has no server bean, so a local one is built with
                // EC_LOCAL_AUTH_FAILED and a fixed message, letting the view treat it like a
                // server error.
                String errorMessage = "无法获取授权信息，本次授权失败,您可以再试一次";
                PassportCommonBean beanPassportBean = new PassportCommonBean();
                beanPassportBean.setCode(ErrorCode.EC_LOCAL_AUTH_FAILED);
                beanPassportBean.setMsg(errorMessage);
                if (activityValid()) {
                    callActionWith(ACTION_KEY_INIT_FINISHED, new Pair<Boolean, PassportCommonBean>(false, beanPassportBean));
                }
            }
        }).start();
    }

    /**
     * 发起二维码登录的授权
     */
    public void requestQRAuth(String param, String subject) {
        // Same pattern as requestQRInit, but the result is routed to ACTION_KEY_AUTH_FINISHED.
        request = RequestManager.qrAuth(param, subject, new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean beanPassportBean) {
                if (activityValid()) {
                    if (beanPassportBean.getCode() == 0) {
                        callActionWith(ACTION_KEY_AUTH_FINISHED, new Pair<Boolean, PassportCommonBean>(true, beanPassportBean));
                    } else {
                        Pair<Boolean, PassportCommonBean> pair = new Pair<>(false, beanPassportBean);
                        callActionWith(ACTION_KEY_AUTH_FINISHED, pair);
                    }
                }
            }


            @Override
            public void onError(Exception exception) {
                if (null != exception) {
                    // Only the exception message is logged here, not the exception itself as in
                    // the init path.
                    LOGGER.d(TAG, "onRequestException:" + exception.getMessage());
                }
                // Unlike the init path, the message comes from ErrorCode's lookup for
                // EC_LOCAL_AUTH_FAILED rather than from a fixed string.
                String errorMessage = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AUTH_FAILED);
                PassportCommonBean beanPassportBean = new PassportCommonBean();
                beanPassportBean.setCode(ErrorCode.EC_LOCAL_AUTH_FAILED);
                beanPassportBean.setMsg(errorMessage);
                if (activityValid()) {
                    callActionWith(ACTION_KEY_AUTH_FINISHED, new Pair<Boolean, PassportCommonBean>(false, beanPassportBean));
                }
            }
        }).start();
    }
}
