/*
 * Runs a mail-based password reset and reports how it ends. doRetrievePwd stores the inputs,
 * registers the shared listener with UserCenter and starts the request. The listener's outcomes go
 * to the UI actions under key 16 and to Dispatcher2 as OPERATE_RESET_PASSWORD. The stored mail,
 * password, code and token let the image-verify dialog and slider callbacks resend the same
 * request with extra verification data. onExit unregisters the listener and reports a
 * cancellation, which a login activity may choose to suppress.
 */
package com.dortefen.loginsdk.login.mail;

import android.app.Activity;
import android.util.Pair;

import com.dortefen.loginsdk.activity.account.UserLoginBaseActivity;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.storage.LoginBasicInfoManager;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.utils.ErrorCode;

public class MailRetrievePwdPresenter extends MailBasePresenter{
    private final String TAG = "MailRetrievePwdPresenter";
    /**
     * Key under which addRetrievePwdAction stores UI actions; callActionWith later invokes them
     * with the outcome pair.
     */
    private final int ACTION_KEY_RETRIEVE_PWD = 16;
    /**
     * Last inputs passed to doRetrievePwd, kept so the verification callbacks can repeat the same
     * request.
     */
    private String mMail;
    private String mPassword;
    private String mVerifyCode;
    private String mVerifyCodeToken;
    private String mUserName;
    /**
     * UserCenter calls this listener back with the reset result after doRetrievePwd registers it.
     */
    private UserCenter.DoRequestListener mDoRequestListener = new UserCenter.DoRequestListener() {
        @Override
        public void doRequestSuccess(PassportCommonBean passportCommonBean) {
            // Results that arrive after the activity is gone or finishing are only logged, so no
            // UI action or dispatcher callback fires for a closed screen.
            if(activityValid() && getActivity() != null && !getActivity().isFinishing()){
                Request request = getLoginRequest();
                // If no login request is available, or it belongs to another operation, a request
                // with operate 46 is built so the saved login type and the result bean describe a
                // reset.
                if (request == null || request.getOperate() != 46){
                    request = mockRequest(46);
                }
                LoginPrefs.setLoginType(request.getOperate());
                callActionWith(ACTION_KEY_RETRIEVE_PWD, mapResponse(true, passportCommonBean));
                LOGGER.d(TAG, "doRequestSuccess");
                // Unregisters under the "login" tag so this attempt produces no further callbacks.
                UserCenter.getUserInstance().cancelDoRequestListener(mDoRequestListener, "login");
                Dispatcher2.notifyCallback(Dispatcher2.OPERATE_RESET_PASSWORD, true, passportCommonBean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, request));
                // The caller can ask, through the boolean param "RetrievePasswordCallbackLogin",
                // for the reset to also be reported as a successful login. Without params this
                // stays false.
                boolean callbackLogin = false;
                if(request.getParams() != null){
                    callbackLogin = request.getParams().getBoolean("RetrievePasswordCallbackLogin");
                }
                if(callbackLogin){
                    Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, true, passportCommonBean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, request));
                }
                // The stored token is cleared last, after the reset and any login notification
                // have been sent.
                LoginBasicInfoManager.getInstance().clearToken();
            }else{
                LOGGER.d(TAG, "doRequestSuccess:getActivity is not Valid ");
            }
        }

        @Override
        public void doRequestWrong(PassportCommonBean passportCommonBean) {
            // Unregistering happens before the validity check, so a failure ends the listener's
            // registration even when the screen is already gone.
            UserCenter.getUserInstance().cancelDoRequestListener(mDoRequestListener, "login");
            if(activityValid() && getActivity() != null && !getActivity().isFinishing()){
                // The raw bean, which may be null here, goes to the base presenter's checkCode
                // before the UI action hears of the failure.
                checkCode(passportCommonBean);
                callActionWith(ACTION_KEY_RETRIEVE_PWD, mapResponse(false, passportCommonBean));
                String msg;
                // A null bean is replaced with a local EC_LOCAL_CANCEL_RETRIEVE_PWD_FAILED bean,
                // so the dispatcher always receives a code and a message.
                if(passportCommonBean != null){
                    msg = passportCommonBean.getMsg();
                } else {
                    msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_CANCEL_RETRIEVE_PWD_FAILED);
                    passportCommonBean = new PassportCommonBean();
                    passportCommonBean.setCode(ErrorCode.EC_LOCAL_CANCEL_RETRIEVE_PWD_FAILED);
                    passportCommonBean.setMsg(msg);
                }
                // Failures are reported with a fresh operate 46 request rather than the caller's
                // login request.
                Dispatcher2.notifyCallback(Dispatcher2.OPERATE_RESET_PASSWORD, false, msg, LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, new Request.Builder().setOperate(46).create()));
            }else{
                LOGGER.d(TAG, "doRequestSuccess:doRequestWrong is not Valid ");
            }
        }

        @Override
        public void doRequestWithException(Exception e) {
            if(activityValid() && getActivity() != null && !getActivity().isFinishing()){

                if(e != null){
                    LOGGER.d(TAG, "doRequestWithException:" + e.getMessage());
                }
                UserCenter.getUserInstance().cancelDoRequestListener(mDoRequestListener, "login");

                // Any exception maps to the same local failure code that a null bean gets in
                // doRequestWrong. The exception's message is only logged.
                String msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_CANCEL_RETRIEVE_PWD_FAILED);
                PassportCommonBean commonBean = new PassportCommonBean();
                commonBean.setCode(ErrorCode.EC_LOCAL_CANCEL_RETRIEVE_PWD_FAILED);
                commonBean.setMsg(msg);
                callActionWith(ACTION_KEY_RETRIEVE_PWD, mapResponse(false, commonBean));
                LOGGER.d(TAG, "DoRequestListener doRequestWithException is called");
                Dispatcher2.notifyCallback(Dispatcher2.OPERATE_RESET_PASSWORD, false, msg, LoginSDKBeanParser.getLoginSDKBean(commonBean, new Request.Builder().setOperate(46).create()));
            }else{
                LOGGER.d(TAG, "doRequestWithException:getActivity is not Valid ");
            }
        }
    };

    public MailRetrievePwdPresenter(final Activity activity) {
        super(activity);

    }

    /**
     * The user passed image verification, so the stored inputs are resent with the dialog's
     * validData and validToken.
     */
    @Override
    void onImageVerifyDialogRight(String validData, String validToken, Object msgData) {
        doRetrievePwd(mMail, mPassword, mVerifyCode, mVerifyCodeToken, validData, validToken, null);
    }

    @Override
    void onImageVerifyDialogLeft(Object msgData) {

    }

    /**
     * Only result 1 resends, with the slider bean and empty image data. Any other result leaves
     * the request unsent.
     */
    @Override
    void onSliderCodeFinished(int result, SliderCodeReqBean sliderCodeReqBean) {
        if(result == 1){
            doRetrievePwd(mMail, mPassword, mVerifyCode, mVerifyCodeToken, "", "", sliderCodeReqBean);
        }
    }

    /**
     * The action receives true with the server bean on success, or false with a bean on failure.
     */
    public void addRetrievePwdAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_RETRIEVE_PWD, action);
    }

    /**
     * Entry point for a first attempt, which carries no image or slider verification data.
     */
    public void doRetrievePwd(String mail, String password, String vCode, String vToken) {
        doRetrievePwd(mail, password, vCode, vToken, "", "",null);
    }

    /**
     * Inputs are stored before the request so the verification callbacks can repeat it. The
     * listener is registered before the request is started.
     */
    public void doRetrievePwd(String mail, String password, String vCode, String vToken, String validData, String validToken, SliderCodeReqBean sliderCodeReqBean){
        this.mMail = mail;
        this.mPassword = password;
        this.mVerifyCode = vCode;
        this.mVerifyCodeToken = vToken;
        UserCenter.getUserInstance().registLoginRequestListener(mDoRequestListener);
        UserCenter.getUserInstance().mailRetrievePwd(mail, password, vCode, vToken, validData, validToken, sliderCodeReqBean);
    }


    @Override
    public void onExit() {
        super.onExit();
        LOGGER.d(TAG, "onExit");
        UserCenter.getUserInstance().cancelDoRequestListener(mDoRequestListener, "login");
        // The caller's login request is used only while the activity is valid. Otherwise an
        // operate 46 request stands in so the cancellation still names a reset.
        Request request = null;
        if(activityValid()){
            request = getLoginRequest();
        }
        if(request == null){
            request = mockRequest(46);
        }
        String msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_CANCEL_RETRIEVE_PWD_CANCEL);
        PassportCommonBean commonBean = new PassportCommonBean();
        commonBean.setCode(ErrorCode.EC_LOCAL_CANCEL_RETRIEVE_PWD_FAILED);
        commonBean.setMsg(msg);
        // A login activity decides itself whether the cancel callback is delivered
        if(getActivity() instanceof UserLoginBaseActivity) {
            UserLoginBaseActivity loginBaseActivity = (UserLoginBaseActivity) getActivity();
            if (loginBaseActivity.shouldInvokeCallback()) {
                Dispatcher2.notifyCallback(Dispatcher2.OPERATE_RESET_PASSWORD, false, msg, LoginSDKBeanParser.getLoginSDKBean(commonBean, request));
            }
        } else {
            Dispatcher2.notifyCallback(Dispatcher2.OPERATE_RESET_PASSWORD, false, msg, LoginSDKBeanParser.getLoginSDKBean(commonBean, request));
        }
    }

}
