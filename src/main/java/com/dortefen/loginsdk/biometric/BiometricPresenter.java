/*
 * Runs the fingerprint and face flows for an Activity: opening biometrics, verifying against a
 * stored record, and logging in. Each flow turns BioAuth results and server replies into
 * PassportCommonBean callbacks. biometricOpen first fetches a challenge token through
 * RequestManager, checks readiness with canDoBiometric, and then starts BioAuth.open.
 * biometricLogin asks the server through biometricInitLogin, verifies locally with the returned
 * challenge token, and passes the resulting directUrl to UserCenter while biometricLoginListener
 * is registered. BiometricAuthListener holds the presenter only weakly, stores successful results
 * through UserDataCenter, and drives the optional dialog built by initDialog. Login outcomes go to
 * the UI action under key 10 and to Dispatcher2 together, and only while activityValid() holds.
 */
package com.dortefen.loginsdk.biometric;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.account.UserLoginBaseActivity;
import com.dortefen.loginsdk.config.CommonConfig;
import com.dortefen.loginsdk.database.UserDataCenter;
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;
import com.dortefen.loginsdk.biometric.login.view.BiometricLoginView;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginRxBasePresenter;
import com.dortefen.loginsdk.model.BeanUtils;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.ResponseParsers;
import com.dortefen.loginsdk.report.LoginReport;
import com.dortefen.loginsdk.report.ReportBuilder;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.task.TaskExecutor;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.thirdapi.bioauth.BioAuth;
import com.dortefen.loginsdk.thirdapi.bioauth.BioAuthBean;
import com.dortefen.loginsdk.thirdapi.bioauth.BioAuthUserListeners;
import com.dortefen.loginsdk.thirdapi.bioauth.BiometricConstants;
import com.dortefen.loginsdk.utils.BiometricErrorCode;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.views.base.AnimatedDialog;

import java.lang.ref.WeakReference;

/**
 * Per-instance state: useUi is fixed at construction, and the dialog, builder and view are rebuilt
 * on every initDialog and released in detach. BiometricAuthListener reaches the dialog fields and
 * the dialog action directly through its weak presenter reference, so those fields may be read
 * from a BioAuth callback at any time.
 */
public class BiometricPresenter extends LoginRxBasePresenter {

    private static final String TAG = "BiometricPresenter";

    /**
     * Passed to every BiometricAuthListener as showDialog. When false, no dialog is built, updated
     * or dismissed, and only the external listener and callback see events.
     */
    private final boolean useUi;
    private AnimatedDialog.Builder mBuilder;
    /**
     * Created in initDialog and read by BiometricAuthListener after a result. detach only nulls it
     * when it is showing, so a hidden dialog keeps its reference.
     */
    private AnimatedDialog mWubaDialog;

    private BiometricLoginView mBiometricView;
    /**
     * Set through setIBiometricDialogAction. Every use is null-checked, so with no listener set,
     * dialog buttons still dismiss and cancel but nobody is told.
     */
    private BiometricDialogListener mIBiometricDialogAction;
    /**
     * Registered with UserCenter only in biometricLogin, right before UserCenter.biometricLogin
     * runs. Each of its three callbacks cancels the registration under the "login" key, and onExit
     * does too, so one registration serves one login response.
     */
    private UserCenter.DoRequestListener biometricLoginListener = new UserCenter.DoRequestListener() {
        @Override
        public void doRequestSuccess(PassportCommonBean time) {
            LOGGER.d(TAG, "doRequestSuccess");
            // A missing request, or one whose operate value is not 44, is replaced by
            // mockRequest(44). The login type saved next is therefore read from whichever request
            // survives this check.
            Request request = getLoginRequest();
            if (request == null || request.getOperate() != 44) {
                request = mockRequest(44);
            }
            LoginPrefs.setLoginType(request.getOperate());
            // Unregistering happens before the activity check, so a result that arrives after the
            // activity is gone still removes the listener even though nothing is notified.
            UserCenter.getUserInstance().cancelDoRequestListener(biometricLoginListener, "login");
            // A null response bean still yields a message, the local finger-login success text,
            // but the bean handed to mapLoginData and getLoginSDKBean stays null.
            String message = time != null ? time.getMsg() : ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_FINGER_LOGIN_SUCCESS);
            // The UI action under key 10 is told first, then Dispatcher2. Both are skipped when
            // the activity is no longer valid.
            if (activityValid()) {
                callActionWith(10, mapLoginData(true, time));
                Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, true, message, LoginSDKBeanParser.getLoginSDKBean(time, request));
            }
        }

        @Override
        public void doRequestWrong(PassportCommonBean bean) {
            UserCenter.getUserInstance().cancelDoRequestListener(biometricLoginListener, "login");
            // checkCode receives the raw bean, which may still be null here, before the fallback
            // bean below is built.
            checkCode(bean);
            Request request = getLoginRequest();
            // Unlike the success path, any non-null request is kept whatever its operate value.
            if (request == null) {
                request = mockRequest(44);
            }
            String msg;
            if (bean != null) {
                msg = bean.getMsg();
            } else {
                // A null failure bean becomes a fresh bean with EC_LOCAL_FINGER_LOGIN_FAILED as
                // both code source and message. This way the UI action and Dispatcher2 always
                // receive a populated bean on failure.
                bean = new PassportCommonBean();
                msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_FINGER_LOGIN_FAILED);
                bean.setCode(ErrorCode.EC_LOCAL_FINGER_LOGIN_FAILED);
                bean.setMsg(msg);
            }
            if (activityValid()) {
                callActionWith(10, mapLoginData(false, bean));
                Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, false, msg, LoginSDKBeanParser.getLoginSDKBean(bean, request));
            }
        }

        @Override
        public void doRequestWithException(Exception exception) {
            // The exception itself is only logged. Every exception is reported to callers as the
            // same local finger-login failure code.
            if(exception != null){
                LOGGER.d(TAG, "doRequestWithException:" + exception.getMessage());
            }
            UserCenter.getUserInstance().cancelDoRequestListener(biometricLoginListener, "login");
            PassportCommonBean bean = new PassportCommonBean();
            String msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_FINGER_LOGIN_FAILED);
            bean.setCode(ErrorCode.EC_LOCAL_FINGER_LOGIN_FAILED);
            bean.setMsg(msg);
            if (activityValid()) {
                callActionWith(10, mapLoginData(false, bean));
                Request request = getLoginRequest();
                // The request is looked up only inside the activity check, falling back to
                // mockRequest(44) when absent.
                Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, false, msg,
                        LoginSDKBeanParser.getLoginSDKBean(bean, request == null ? mockRequest(44) : request));
            }
        }
    };

    /**
     * The activity is handed to the base presenter through setActivity, and every later flow
     * checks it with activityValid().
     */
    public BiometricPresenter(Activity mActivity, boolean useUi) {
        setActivity(mActivity);
        this.useUi = useUi;
    }

    /**
     * Uses key 10, the same key that callActionWith uses in biometricLoginListener and
     * callbackLoginError. The Pair therefore carries the success flag and bean built by
     * mapLoginData for every login outcome.
     */
    public void addLoginActionWith(UIAction<Pair<Boolean, PassportCommonBean>> uiAction) {
        super.addActionWith(10, uiAction);
    }

    //====================生物认证开启相关====================//

    /**
     * 先向服务端获取授权token，再开启生物认证
     *
     * @param fingerSceneId    开启/关闭的场景id
     * @param biometricType    生物认证类型
     * @param uiListener       业务方回调（业务方统计和UI）
     * @param callBackListener 业务逻辑回调（开启请求结果回调）
     */
    public void biometricOpen(int fingerSceneId, int biometricType, BioAuthUserListeners.IBioAuthStateListener uiListener, ICallback<PassportCommonBean> callBackListener) {
        // When the activity is invalid, this returns without calling callBackListener, so the
        // caller gets no result at all.
        if (!activityValid()) {
            LOGGER.d(TAG, "openBiometric：Activity is null");
            return;
        }
        LOGGER.d(TAG, "biometricOpen：biomericType:" + biometricType + " fingerSceneId " + fingerSceneId);
        // 指纹 OR 人脸
        if (biometricType != BiometricConstants.BioType.FINGERPRINT_AUTH && biometricType != BiometricConstants.BioType.FACEID_AUTH) {
            // Any type other than fingerprint or face is rejected with EC_LOCAL_PARMAS_ERROR
            // before a token request is sent.
            if (callBackListener != null) {
                PassportCommonBean bean = new PassportCommonBean();
                bean.setCode(ErrorCode.EC_LOCAL_PARMAS_ERROR);
                bean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_PARMAS_ERROR));
                callBackListener.call(bean);
            }
            return;
        }

        // Bridges the token request into the second biometricOpen overload. Any network exception
        // maps to EC_LOCAL_CANCEL_FINGER_VERIFY_FAILED rather than a network-specific code.
        RequestCallback<PassportCommonBean> callback = new RequestCallback<PassportCommonBean>() {
            @Override
            public void onError(Exception e) {
                if (callBackListener != null) {
                    PassportCommonBean bean = new PassportCommonBean();
                    bean.setCode(ErrorCode.EC_LOCAL_CANCEL_FINGER_VERIFY_FAILED);
                    bean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_CANCEL_FINGER_VERIFY_FAILED));
                    callBackListener.call(bean);
                }
            }

            @Override
            public void onSuccess(PassportCommonBean bean) {
                // Only a non-empty token continues to the device check. Otherwise the server bean,
                // which may be null, is handed to callBackListener unchanged so the caller sees
                // the server's own code.
                if (bean != null && !TextUtils.isEmpty(bean.getToken())) {
                    biometricOpen(fingerSceneId, biometricType, bean.getToken(), uiListener, callBackListener);
                } else {
                    if (callBackListener != null) {
                        callBackListener.call(bean);
                    }
                }

            }

        };
        // The request is only built by requestBiometricToken; start() sends it. The result then
        // arrives through the callback above.
        RequestManager.requestBiometricToken(fingerSceneId, callback).start();
    }

    /**
     * @param fingerSceneId    开启/关闭的场景id
     * @param biometricType    生物认证类型
     * @param challengeToken   授权token
     * @param uiListener       业务方回调（业务方统计和UI）
     * @param callBackListener 业务逻辑回调（开启请求结果回调）
     */
    public void biometricOpen(int fingerSceneId, int biometricType, String challengeToken, BioAuthUserListeners.IBioAuthStateListener uiListener, ICallback<PassportCommonBean> callBackListener) {
        // Same silent return as the first overload: nothing is reported when the activity is
        // invalid.
        if (!activityValid()) {
            LOGGER.d(TAG, "openBiometric：Activity is null");
            return;
        }
        LOGGER.d(TAG, "openBiometric：biomericType:" + biometricType + "  challengeToken:"
                + (TextUtils.isEmpty(challengeToken) ? "empty" : "***"));
        // 指纹 OR 人脸
        if (biometricType != BiometricConstants.BioType.FINGERPRINT_AUTH && biometricType != BiometricConstants.BioType.FACEID_AUTH) {
            if (callBackListener != null) {
                PassportCommonBean bean = new PassportCommonBean();
                bean.setCode(ErrorCode.EC_LOCAL_PARMAS_ERROR);
                bean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_PARMAS_ERROR));
                callBackListener.call(bean);
            }
            return;
        }

        // 设备是否可检测
        Pair<Boolean, String> booleanStringPair = canDoBiometric();
        // canDoBiometric returns (ready, text). On failure the text is the user message placed
        // under EC_LOCAL_SYSTEM_NOT_SUPPORT; on success it holds the combined status mask, which
        // this method does not use.
        if (booleanStringPair.first) {
            // The open listener is built without a uid, so handleResult later takes the uid from
            // the parsed server data when it looks up the local record.
            BiometricAuthListener listenerWrapper =
                    new BiometricAuthListener(this, BiometricAuthListener.TYPE_OPERATE_BY_OPEN,
                            biometricType, uiListener, callBackListener, useUi, fingerSceneId);
            LOGGER.d(TAG, "biometricOpen this listener hashcode is " + listenerWrapper.hashCode() + " toString :" + listenerWrapper.toString());
            // The same wrapper is passed twice because it implements both the state listener
            // (dialog and attempts) and the request listener (onResult).
            BioAuth.open(fingerSceneId, biometricType, challengeToken, listenerWrapper, listenerWrapper);
        } else {
            if (callBackListener != null) {
                PassportCommonBean bean = new PassportCommonBean();
                bean.setCode(ErrorCode.EC_LOCAL_SYSTEM_NOT_SUPPORT);
                bean.setMsg(booleanStringPair.second);
                callBackListener.call(bean);
            }
        }
    }

    //====================生物认证登录==============================//

    public void biometricLogin(final UserBiometricBean biometricBean) {
        // Login has no caller callback. Invalid input goes through callbackLoginError, which
        // reaches the key-10 UI action and Dispatcher2.
        if (biometricBean == null
                || (biometricBean.getBiometricType() != BiometricConstants.BioType.FINGERPRINT_AUTH
                    && biometricBean.getBiometricType() != BiometricConstants.BioType.FACEID_AUTH)) {
            PassportCommonBean bean = new PassportCommonBean();
            bean.setCode(ErrorCode.EC_LOCAL_PARMAS_ERROR);
            bean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_PARMAS_ERROR));
            callbackLoginError(bean);
            return;
        }
        LOGGER.d(TAG, "biometricLogin：biomericType:" + biometricBean.getBiometricType() + "  biometricToken:"
                + (TextUtils.isEmpty(biometricBean.getBiometricToken()) ? "empty" : "***"));
        // Device readiness is checked before any server call. A device that is not ready never
        // reaches biometricInitLogin.
        Pair<Boolean, String> booleanStringPair = canDoBiometric();
        // 可以进行生物认证
        if (booleanStringPair.first) {
            //初始化登录
            biometricInitLogin(biometricBean, new ICallback() {
                @Override
                public void call(Object t) {
                    //初始化结果回调
                    PassportCommonBean bean = (PassportCommonBean) t;
                    // biometricInitLogin calls back here only after local verification returned
                    // code 0. In practice an empty directUrl is what sends a bean to
                    // callbackLoginError.
                    String directUrl = bean.getDirectUrl();
                    LOGGER.d(TAG, "biometricInitLogin:call :" + directUrl);
                    if (bean.getCode() == 0 && !TextUtils.isEmpty(directUrl)) {
                        // The listener is registered before the login request starts so the
                        // response cannot arrive unobserved. It removes itself on whichever
                        // outcome comes.
                        UserCenter.getUserInstance().registLoginRequestListener(biometricLoginListener);
                        UserCenter.getUserInstance().biometricLogin(directUrl, biometricBean.getBiometricType());

                    } else {
                        //失败则回调错误信息
                        callbackLoginError(bean);
                    }

                }
            });
        } else {
            // The readiness message from canDoBiometric becomes the user-facing failure text under
            // EC_LOCAL_SYSTEM_NOT_SUPPORT.
            PassportCommonBean bean = new PassportCommonBean();
            bean.setCode(ErrorCode.EC_LOCAL_SYSTEM_NOT_SUPPORT);
            bean.setMsg(booleanStringPair.second);
            callbackLoginError(bean);
        }
    }

    //====================生物认证校验==============================//
    private void biometricVerify(int fingerSceneId, final int operateType, final String challengeToken, final UserBiometricBean biometricBean,
                                 BioAuthUserListeners.IBioAuthStateListener uiListener,
                                 ICallback<PassportCommonBean> callbackListener
    ) {
        // Like biometricOpen, an invalid activity ends the call without invoking callbackListener.
        if (!activityValid()) {
            LOGGER.d(TAG, "biometricVerify:activity is unable");
            return;
        }
        LOGGER.d(TAG, "biometricVerify private: operate" + operateType + " challengeToken :"
                + (TextUtils.isEmpty(challengeToken) ? "empty" : "***"));
        // The stored record must exist and name fingerprint or face. Anything else is answered
        // with EC_LOCAL_PARMAS_ERROR and nothing is sent to BioAuth.
        if (biometricBean == null
                || (biometricBean.getBiometricType() != BiometricConstants.BioType.FINGERPRINT_AUTH
                && biometricBean.getBiometricType() != BiometricConstants.BioType.FACEID_AUTH)) {
            LOGGER.d(TAG, "biometricVerify private : 参数校验失败");
            if (callbackListener != null) {
                PassportCommonBean bean = new PassportCommonBean();
                bean.setCode(ErrorCode.EC_LOCAL_PARMAS_ERROR);
                bean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_PARMAS_ERROR));
                callbackListener.call(bean);
            }
            return;
        }
        Pair<Boolean, String> booleanStringPair = canDoBiometric();
        // 可以进行生物认证
        if (booleanStringPair.first) {
            // Unlike the open path, the stored record's uid is passed in. handleResult therefore
            // looks up the local record by that uid rather than by the uid in the server reply.
            BiometricAuthListener listenerWrapper =
                    new BiometricAuthListener(this, biometricBean.getUid(), operateType,
                            biometricBean.getBiometricType(),
                            uiListener, callbackListener, useUi, fingerSceneId);
            LOGGER.d(TAG, "biometricVerify this listener hashcode is " + listenerWrapper.hashCode() + " toString :" + listenerWrapper.toString());
            // Verification sends both the biometric token saved when the record was opened and the
            // fresh challenge token for this attempt.
            BioAuth.verify(fingerSceneId, biometricBean.getBiometricType(),
                    biometricBean.getBiometricToken(), challengeToken, listenerWrapper, listenerWrapper);
        } else {
            if (callbackListener != null) {
                PassportCommonBean bean = new PassportCommonBean();
                bean.setCode(ErrorCode.EC_LOCAL_SYSTEM_NOT_SUPPORT);
                bean.setMsg(booleanStringPair.second);
                callbackListener.call(bean);
            }

            // For plain login the caller is told first. The server is then also asked, through
            // BiometricCloser with type 2, to close biometrics for this uid and scene, and a null
            // listener means the outcome of that close is not observed.
            if (operateType == BiometricAuthListener.TYPE_OPERATE_BY_LOGIN) {
                // 失败 关闭生物认证
                LOGGER.d(TAG, "biometricVerify:canDoBiometric is false. call server");
                BiometricCloser closer = new BiometricCloser();

                closer.closeBiometric(2, fingerSceneId, biometricBean.getUid(), challengeToken, null);
            }
        }
    }

    /**
     * The public overload resolves openToken and scene into a stored record through
     * UserDataCenter, then delegates. The activity check happens only in the private overload,
     * after the lookup.
     */
    public void biometricVerify(int fingerSceneId, final int operateType, final String challengeToken, final String openToken,
                                final BioAuthUserListeners.IBioAuthStateListener uiListener,
                                final ICallback<PassportCommonBean> callbackListener
    ) {
        LOGGER.d(TAG, "biometricVerify: operate" + operateType
                + " challengeToken :" + (TextUtils.isEmpty(challengeToken) ? "empty" : "***")
                + " openToken:" + (TextUtils.isEmpty(openToken) ? "empty" : "***"));
        // The lookup answers through a callback, so the verification below starts only once the
        // stored record is known.
        UserDataCenter.getInstance().getUserBiometricByToken(openToken, fingerSceneId, new ICallback<UserBiometricBean>() {
            @Override
            public void call(UserBiometricBean biometricBean) {
                if (biometricBean != null) {
                    biometricVerify(fingerSceneId, operateType, challengeToken, biometricBean, uiListener, callbackListener);
                } else {
                    // With no local record, a plain login also asks the server to close with
                    // CLOSE_TYPE_SECONDARY, using the open token because no uid is known. Every
                    // operate type then receives EC_BIOMETRIC_TICKET_INVALID with a fixed message.
                    if (operateType == BiometricAuthListener.TYPE_OPERATE_BY_LOGIN) {
                        LOGGER.d(TAG, "biometricVerify: false. call server");
                        BiometricCloser closer = new BiometricCloser();
                        //不存在当前的本地数据库的时候
                        closer.requestClose(BiometricCloser.CLOSE_TYPE_SECONDARY, fingerSceneId, openToken, challengeToken, null);
                    }
                    if (callbackListener != null) {
                        PassportCommonBean bean = new PassportCommonBean();
                        bean.setCode(ErrorCode.EC_BIOMETRIC_TICKET_INVALID);
                        bean.setMsg("未开启相关生物指纹");
                        callbackListener.call(bean);
                    }
                }
            }
        });
    }

    /**
     * 初始化Dialog
     *
     * @param biometricType 生物认证类型
     */
    private void initDialog(int biometricType, int operate) {
        // Reached from BiometricAuthListener.onStart when showDialog is set. A finishing activity
        // is treated like an invalid one and no dialog is built.
        if (!activityValid() || getActivity().isFinishing()) {
            LOGGER.d(TAG, "initDialog mActivity is unable");
            return;
        }
        LOGGER.d(TAG, "initDialog:biometricType :" + biometricType + "  operate:" + operate);
        // Only a showing dialog is dismissed here; a hidden one is simply overwritten below.
        // Either way one dialog instance is kept per presenter.
        if (mWubaDialog != null && mWubaDialog.isShowing()) {
            mWubaDialog.dismiss();
            mWubaDialog = null;
        }
        // A new view and builder are made on every call, so the retry and error state from a
        // previous attempt never carries over.
        mBiometricView = new BiometricLoginView(getActivity());

        mBuilder = new AnimatedDialog.Builder(getActivity());
        mBuilder.setContentView(mBiometricView.inflateView());

        mWubaDialog = mBuilder.create();
        mWubaDialog.setCancelable(true);
        // Fingerprint and face each get their own prompt and icon, with the other-login and
        // try-again links hidden. Any other type keeps the view as inflated.
        if (biometricType == BiometricConstants.BioType.FINGERPRINT_AUTH) {
            if (mBiometricView != null) {
                mBiometricView.getOtherLoginText().setVisibility(View.INVISIBLE);
                mBiometricView.getMessageText().setVisibility(View.VISIBLE);
                mBiometricView.getMessageText().setText("请验证设备绑定的指纹");
                mBiometricView.getTryAgainText().setVisibility(View.GONE);
                mBiometricView.getBiometricIcon().setBackgroundResource(R.drawable.loginsdk_fingerprint_verify);
            }
        } else if (biometricType == BiometricConstants.BioType.FACEID_AUTH) {
            mBiometricView.getOtherLoginText().setVisibility(View.INVISIBLE);
            mBiometricView.getMessageText().setVisibility(View.VISIBLE);
            mBiometricView.getMessageText().setText("识别中...");
            mBiometricView.getMessageText().setTextColor(Color.parseColor("#333333"));
            mBiometricView.getTryAgainText().setVisibility(View.GONE);
            mBiometricView.getBiometricIcon().setBackgroundResource(R.drawable.loginsdk_face_verify);
        }
        // Listeners are attached before show so a back press or dismissal right after showing is
        // already handled.
        initDialogAction(biometricType, operate);
        // The activity is checked again right before show, in case it began finishing while the
        // view was being built.
        if (activityValid() && !getActivity().isFinishing()) {
            mWubaDialog.show();
        }
        // Open and login-init both report 10210 and plain login reports 10224. Any other operate
        // value reports nothing.
        if (operate == BiometricAuthListener.TYPE_OPERATE_BY_OPEN) {
            report(10210L, biometricType);
        } else if (operate == BiometricAuthListener.TYPE_OPERATE_BY_LOGIN) {
            report(10224L, biometricType);
        } else if (operate == BiometricAuthListener.TYPE_OPERATE_BY_LOGIN_INIT) {
            report(10210L, biometricType);
        }
    }

    /**
     * 初始化Dialog的事件
     */
    private void initDialogAction(final int biometricType, final int operate) {
        // Back dismisses the dialog if showing, then sends onDialogDismiss followed by
        // onDialogClose, and always returns true.
        mWubaDialog.setBackListener(new OnBackListener() {
            @Override
            public boolean onBack() {
                LOGGER.d(TAG, "initDialog:onBack");
                if (mWubaDialog != null && mWubaDialog.isShowing()) {
                    mWubaDialog.dismiss();
                }
                if (mIBiometricDialogAction != null) {
                    mIBiometricDialogAction.onDialogDismiss();
                }
                if (mIBiometricDialogAction != null) {
                    mIBiometricDialogAction.onDialogClose();
                }
                return true;
            }
        });
        // Every dismissal that reaches this listener ends in cancelBiometricVerify, including
        // dismissals made by BiometricAuthListener after a result or after the third failed
        // login-init attempt.
        mWubaDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LOGGER.d(TAG, "initDialog:onDismiss");
                if (mIBiometricDialogAction != null) {
                    mIBiometricDialogAction.onDialogDismiss();
                }
                cancelBiometricVerify();
            }
        });
        // This link is made visible only by updateVerifyError during login-init. It reports 10222
        // in that mode, then dismisses and sends onDialogDismiss then onDialogSwitchLogin before
        // cancelling BioAuth.
        mBiometricView.getOtherLoginText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOGGER.d(TAG, "initDialog:getOtherLoginTv:onClick");
                if (operate == BiometricAuthListener.TYPE_OPERATE_BY_LOGIN_INIT) {
                    report(10222L, biometricType);
                }
                if (mWubaDialog != null && mWubaDialog.isShowing()) {
                    mWubaDialog.dismiss();
                }
                if (mIBiometricDialogAction != null) {
                    mIBiometricDialogAction.onDialogDismiss();
                }
                if (mIBiometricDialogAction != null) {
                    mIBiometricDialogAction.onDialogSwitchLogin();
                }
                cancelBiometricVerify();
            }
        });
        // Try-again does not restart BioAuth itself. It reports 10230 for open only and leaves the
        // retry to onDialogTryAgain.
        mBiometricView.getTryAgainText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOGGER.d(TAG, "initDialog:getTryAgainTv:onClick");
                if (mBiometricView != null) {
                    if (operate == BiometricAuthListener.TYPE_OPERATE_BY_OPEN) {
                        report(10230L, biometricType);
                    }
                }
                if (mIBiometricDialogAction != null) {
                    mIBiometricDialogAction.onDialogTryAgain();
                }
            }
        });
        // Close cancels BioAuth before and after dismissing, reports 10212 for open or 10223 for
        // login-init, and sends onDialogClose.
        mBiometricView.getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOGGER.d(TAG, "initDialog:getCloseImg:onClick");
                cancelBiometricVerify();
                if (mBiometricView != null) {
                    if (operate == BiometricAuthListener.TYPE_OPERATE_BY_OPEN) {
                        report(10212L, biometricType);
                    } else if (operate == BiometricAuthListener.TYPE_OPERATE_BY_LOGIN_INIT) {
                        report(10223L, biometricType);
                    }
                }
                if (mWubaDialog != null) {
                    mWubaDialog.dismiss();
                }
                if (mIBiometricDialogAction != null) {
                    mIBiometricDialogAction.onDialogClose();
                }
                cancelBiometricVerify();
            }
        });
    }

    /**
     * 校验发生错误
     *
     * @param biometricType 生物认证类型
     * @param message       错误
     */
    private void updateVerifyError(int biometricType, String message, int operate) {
        // Does nothing without a view, for example after detach. Otherwise it shows the message in
        // the error color and swaps in the error icon for the biometric type.
        if (mBiometricView != null) {
            // Only login-init offers the other-login link after a failure. Open and plain login
            // hide it.
            if (operate == BiometricAuthListener.TYPE_OPERATE_BY_LOGIN_INIT) {
                mBiometricView.getOtherLoginText().setVisibility(View.VISIBLE);
            } else {
                mBiometricView.getOtherLoginText().setVisibility(View.INVISIBLE);
            }

            mBiometricView.getMessageText().setVisibility(View.VISIBLE);
            mBiometricView.getMessageText().setText(message);
            mBiometricView.getMessageText().setTextColor(Color.parseColor("#FF552E"));

            // Fingerprint keeps try-again hidden, since the sensor keeps listening, while face
            // shows try-again beside its error icon.
            if (biometricType == BiometricConstants.BioType.FINGERPRINT_AUTH) {
                mBiometricView.getTryAgainText().setVisibility(View.GONE);
                mBiometricView.getBiometricIcon().setBackgroundResource(R.drawable.loginsdk_fingerprint_verify_error);
            } else if (biometricType == BiometricConstants.BioType.FACEID_AUTH){
                mBiometricView.getTryAgainText().setVisibility(View.VISIBLE);
                mBiometricView.getBiometricIcon().setBackgroundResource(R.drawable.loginsdk_face_verify_error);
            }
        }
    }

    @Override
    public void onExit() {
        // Runs after the base exit. The login listener is dropped so a late response cannot notify
        // a presenter that has exited.
        super.onExit();
        UserCenter.getUserInstance().cancelDoRequestListener(biometricLoginListener, "login");
        // The request is read from the activity only while it is valid, falling back to
        // mockRequest(44).
        Request request = activityValid() ? getLoginRequest() : null;
        if (request == null) {
            request = mockRequest(44);
        }
        String msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_FINGER_LOGIN_CANCEL);
        // A UserLoginBaseActivity decides through shouldInvokeCallback whether the cancellation is
        // reported. Any other activity always reports it.
        if (getActivity() instanceof UserLoginBaseActivity) {
            if (((UserLoginBaseActivity) getActivity()).shouldInvokeCallback()) {
                Dispatcher2.notifyLoginCancelled(msg, request);
            }
        } else {
            Dispatcher2.notifyLoginCancelled(msg, request);
        }
    }

    /**
     * Dialog 的关闭状态
     */
    public void setIBiometricDialogAction(BiometricDialogListener mIBiometricDialogAction) {
        // Replaces any previous listener. Passing null silences all dialog notifications but keeps
        // the dialog's own dismiss and cancel behaviour.
        this.mIBiometricDialogAction = mIBiometricDialogAction;
    }

    /**
     * First server step of login: the stored record is sent through RequestManager. A challenge in
     * the reply is verified locally in login-init mode with no external UI listener. callBack runs
     * only when that verification returns code 0; every other outcome goes to callbackLoginError.
     */
    private void biometricInitLogin(final UserBiometricBean biometricBean, final ICallback<PassportCommonBean> callBack) {
        RequestCallback<PassportCommonBean> callback = new RequestCallback<PassportCommonBean>() {
            @Override
            public void onError(Exception e) {
                LOGGER.d(TAG, "biometricInitLogin:", e);
                // Network failure passes null, which callbackLoginError turns into the local
                // finger-login failure bean.
                callbackLoginError(null);
            }

            @Override
            public void onSuccess(final PassportCommonBean bean) {

                String challengeToken = null;
                // A challenge token is taken only when the action bean reports action 2 with
                // challengeId 4. Any other pair leaves it null and falls to the error branch.
                if (bean.getActionBean().getAction() == 2 && bean.getActionBean().getChallengeId() == 4) {
                    challengeToken = bean.getChallengeToken();
                }
                if (!TextUtils.isEmpty(challengeToken)) {
                    biometricVerify(biometricBean.getFingerSceneId(), BiometricAuthListener.TYPE_OPERATE_BY_LOGIN_INIT, challengeToken, biometricBean, null, new ICallback() {
                        @Override
                        public void call(Object t) {
                            PassportCommonBean bean = (PassportCommonBean) t;
                            if (bean.getCode() == 0) {
                                // Reports 10248 with the biometric type only on successful local
                                // verification, before handing the bean back to biometricLogin.
                                report(10248L, biometricBean.getBiometricType());
                                if (callBack != null) {
                                    callBack.call(bean);
                                }
                            } else {
                                callbackLoginError(bean);
                            }
                        }
                    });
                } else {
                    //异常处理
                    if (isServerBiometricInvalid(bean.getCode())) {
                        // An expired or invalid ticket from the server means the local record is
                        // stale, so it is deleted by uid and scene before the error is reported.
                        // The next login then no longer finds it.
                        LOGGER.d(TAG, "biometricLogin:biometricLoginInit start delete uid:" + biometricBean.getUid());
                        UserDataCenter.getInstance().deleteUserBiometricByUid(biometricBean.getUid(), biometricBean.getFingerSceneId(), new ICallback<Boolean>() {
                            @Override
                            public void call(Boolean t) {
                                callbackLoginError(bean);
                            }
                        });
                    } else {
                        // Any other failure code reaches the UI unchanged, and the local record is
                        // kept.
                        callbackLoginError(bean);
                    }
                }
            }
        };

        RequestManager.biometricLogin(biometricBean, callback).start();
    }

    /**
     * Every login failure path ends here. When the activity is invalid the error is dropped
     * without logging its details, and a null bean is replaced with EC_LOCAL_FINGER_LOGIN_FAILED.
     */
    private void callbackLoginError(PassportCommonBean bean) {
        LOGGER.d(TAG, "callbackLoginError:");
        String msg;
        if (activityValid()) {
            Request request = getLoginRequest();
            if (request == null) {
                request = mockRequest(44);
            }
            if (bean != null) {
                msg = bean.getMsg();
            } else {
                bean = new PassportCommonBean();
                msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_FINGER_LOGIN_FAILED);
                bean.setCode(ErrorCode.EC_LOCAL_FINGER_LOGIN_FAILED);
                bean.setMsg(msg);
            }


            // The activity is re-checked just before both notifications go out to the UI action
            // and Dispatcher2.
            if (activityValid()) {
                callActionWith(10, mapLoginData(false, bean));
                Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, false, msg, LoginSDKBeanParser.getLoginSDKBean(bean, request));
            }
        }
    }

    /**
     * True only for EC_BIOMETRIC_TICKET_EXPIRED and EC_BIOMETRIC_TICKET_INVALID.
     * biometricInitLogin uses it to decide whether to delete the local record.
     */
    public static boolean isServerBiometricInvalid(int code) {
        LOGGER.d(TAG, "isServerBiometricInvalid:code" + code);
        boolean result = code == ErrorCode.EC_BIOMETRIC_TICKET_EXPIRED || code == ErrorCode.EC_BIOMETRIC_TICKET_INVALID;
        LOGGER.d(TAG, "isServerBiometricInvalid:code" + code + " result:" + result);
        return result;
    }

    /** True for the codes of a locked biometric (BiometricErrorCode.isLockedCode); false for none. */
    public static boolean isBiometricLocked(Integer code) {
        return code != null && com.dortefen.loginsdk.utils.BiometricErrorCode.isLockedCode(code);
    }

    /**
     * Checks run in a fixed order and the first failure wins: the "biometric-status" config flag
     * (default true), BioAuth injection, then four isReady masks ANDed together step by step. For
     * example, server 3 and device 1 give 1; enrolled 2 then gives 1&2=0, so the enroll message is
     * returned. With enrolled 1 and freeze 1 the result is (true, "1").
     */
    public static Pair<Boolean, String> canDoBiometric() {
        boolean canBiometricStatus = CommonConfig.getBoolean("biometric-status", true);
        if (!canBiometricStatus) {
            LOGGER.d(TAG, "canDoBiometric:触发指纹降级");
            return new Pair<>(false, "当前生物指纹验证不可用，请稍候重试");
        }
        if (!BioAuth.isInject()) {
            LOGGER.d(TAG, "canDoBiometric: isInject false");
            return new Pair<>(false, "请初始化生物指纹相关模块");
        }

        // 服务端状态
        int serverState = BioAuth.isReady(4);
        // 设备是否支持检测
        int deviceState = BioAuth.isReady(1);
        // 是否添加指纹或者录入面容
        int softWare = BioAuth.isReady(2);

        int freezeState = BioAuth.isReady(3);

        LOGGER.d(TAG, "deviceSupport:" + deviceState + "frozen:" + freezeState + "enrolled:" + softWare + "serverSupport:" + serverState);
        //服务端是否支持生物指纹
        if (serverState == 0) {
            LOGGER.d(TAG, "服务端不支持该设备进行生物特征校验");
            return new Pair<>(false, "暂不支持该设备");
        }
        //设备是否支持
        if ((serverState & deviceState) == 0) {
            LOGGER.d(TAG, "设备不支持生物特征校验");
            return new Pair<>(false, "当前设备不支持生物特征校验");
        }
        //是否录入过信息
        if (((serverState & deviceState) & softWare) == 0) {
            LOGGER.d(TAG, "没有录入生物特征信息");
            return new Pair<>(false, "请在设备录入指纹或者人脸");
        }
        //指纹是否被冻结
        int result = (((serverState & deviceState) & softWare) & freezeState);
        if (result == 0) {
            LOGGER.d(TAG, "生物特征识别功能被冻结");
            return new Pair<>(false, "验证已达限额，系统已锁定，请稍后重试");
        }
        LOGGER.d(TAG, "状态检查通过，结果为：" + result);
        return new Pair<>(true, String.valueOf(result));
    }

    /**
     * Convenience for callers needing only the flag; the full check still runs and logs.
     */
    public static boolean isCanDoBiometric() {
        return canDoBiometric().first;
    }

    /**
     * 取消当前的生物认证检测
     */
    public static void cancelBiometricVerify() {
        LOGGER.d(TAG, "cancelBiometricVerify:");
        // BioAuth.cancel errors are logged and swallowed, so dialog handlers and dismiss paths can
        // call this repeatedly, even when nothing is running.
        try {
            BioAuth.cancel();
        } catch (Exception e) {
            LOGGER.d(TAG, "cancelBiometricVerify:", e);
        }
    }

    /**
     * 移除当前所有生物认证检测
     */
    public static void removeBiometricAllTask() {
        LOGGER.d(TAG, "removeBiometricAllTask:");
        try {
            // Same pattern as cancel: failures from BioAuth.shutDown are logged and ignored.
            BioAuth.shutDown();
        } catch (Exception e) {
            LOGGER.d(TAG, "removeBiometricAllTask:", e);
        }
    }

    /**
     * Event report carrying the biometric type as the bioType parameter.
     */
    private static void report(long LoginActionId, int biometricType) {
        ReportBuilder
                .create(LoginActionId)
                .withParam("bioType", String.valueOf(biometricType))
                .report();
    }

    /**
     * Reports only the action id through LoginReport, with no biometric type.
     */
    private static void report(long LoginActionId) {
        LoginReport.trackEventById(LoginActionId);
    }


    /**
     * Biometric Auth State Listener
     */
    private static class BiometricAuthListener implements BioAuthUserListeners.IBioAuthStateListener, BioAuthUserListeners.IBioRequestListener {
        /**
         * Operate modes compared throughout the presenter: 0 for open, 1 for plain login, 3 for
         * login-init verification.
         */
        public static final int TYPE_OPERATE_BY_OPEN = 0;
        public static final int TYPE_OPERATE_BY_LOGIN = 1;
        public static final int TYPE_OPERATE_BY_LOGIN_INIT = 3;

        /**
         * Scene passed to BioAuth. It also decides the first-open flag and the scene under which
         * results are stored locally.
         */
        private final int mFingerSceneId;

        private BioAuthUserListeners.IBioAuthStateListener externalListener;
        /**
         * Weak so a pending BioAuth callback does not keep the presenter, and through it the
         * activity, alive. Every use checks get() first.
         */
        private WeakReference<BiometricPresenter> presenterRef;
        private boolean showDialog;
        /**
         * Set only by the verify constructor. When null, handleResult uses the uid parsed from the
         * result.
         */
        private String mUserId;
        private int mBiometricType;
        private int operateType;
        private ICallback<PassportCommonBean> callback;
        /**
         * Counts onStateUpdate calls plus onFinished calls with a nonzero status. It is sent with
         * the login success report and drives the three-attempt rule in dismissDialogOnFinish.
         */
        private int attemptCount = 0;

        /**
         * Verify and login form: the uid comes from the stored record so the database lookup is
         * keyed by it.
         */
        public BiometricAuthListener(BiometricPresenter presenter, String uid, int operateType, int biometricType,
                                     BioAuthUserListeners.IBioAuthStateListener listener,
                                     ICallback<PassportCommonBean> callback, boolean showDialog, int fingerSceneId) {
            this.externalListener = listener;
            this.presenterRef = new WeakReference<>(presenter);
            this.operateType = operateType;
            this.mBiometricType = biometricType;
            this.callback = callback;
            this.mUserId = uid;
            this.showDialog = showDialog;
            this.mFingerSceneId = fingerSceneId;
        }

        /**
         * Open form: mUserId stays null and is filled from the server data after success.
         */
        public BiometricAuthListener(BiometricPresenter presenter, int operateType, int biometricType,
                                     BioAuthUserListeners.IBioAuthStateListener listener,
                                     ICallback<PassportCommonBean> callback, boolean showDialog, int fingerSceneId) {
            this.externalListener = listener;
            this.presenterRef = new WeakReference<>(presenter);
            this.operateType = operateType;
            this.mBiometricType = biometricType;
            this.callback = callback;
            this.showDialog = showDialog;
            this.mFingerSceneId = fingerSceneId;
        }

        /**
         * The result is handed to TaskExecutor.execute, and all parsing, storage and callback work
         * happens in handleResult.
         */
        @Override
        public void onResult(BioAuthBean bioAuthBean) {
            LOGGER.d(TAG, "onResult this object hashcode is " + this.hashCode() + " toString :" + this.toString());
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    handleResult(bioAuthBean);
                }
            });

        }

        /**
         * Order matters: parse, store on success, dismiss the dialog, then call back. The callback
         * therefore runs after storage has started and after the dialog is gone.
         */
        private void handleResult(final BioAuthBean bioAuthBean) {
            LOGGER.d(TAG, "onResult:" + (bioAuthBean != null ? "code :" + bioAuthBean.getCode() + " dataJson:" + bioAuthBean.getDataJson() : null));

            final PassportCommonBean parseBean = parseBioAuthData(bioAuthBean);

            // Only a parsed code of 0 counts as success; anything else skips storage but still
            // reaches the callback.
            if (parseBean != null && parseBean.getCode() == 0) {
                // The first-open flag is set only for a successful open in the login scene. A
                // successful plain login instead reports 10231 with type and attempt count.
                if (operateType == TYPE_OPERATE_BY_OPEN && mFingerSceneId == BiometricConstants.SCENE_LOGIN) {
                    LoginPrefs.putBoolean("first_open_biometric", true);
                } else if (operateType == TYPE_OPERATE_BY_LOGIN && bioAuthBean != null) {
                    ReportBuilder
                            .create(10231L)
                            .withParam("bioType", String.valueOf(mBiometricType))
                            .withParam("bioCount", String.valueOf(attemptCount))
                            .withParam("isSuccess", String.valueOf(bioAuthBean.getCode() == 0 ? 1 : 0))
                            .report();
                }

                //成功后存库
                UserBiometricBean biometricBean = BeanUtils.convertBean(parseBean);
                if (biometricBean != null) {
                    biometricBean.setBiometricType(mBiometricType);
                    biometricBean.setFingerSceneId(mFingerSceneId);
                    String uid = mUserId;
                    LOGGER.d(TAG, "onResult: mUserId :" + mUserId);
                    // For open the uid is empty here, so the record's own uid is used. For
                    // example, an open that parses a uid from the server reply looks up that uid
                    // in this scene.
                    if (TextUtils.isEmpty(uid)) {
                        uid = biometricBean.getUid();
                    }
                    LOGGER.d(TAG, "onResult: uid :" + uid);

                    int openCount = LoginPrefs.getOpenBiometricCount();
                    ReportBuilder.create(10226L)
                            .withParam("bioCount", String.valueOf(openCount));
                    // Looks up an existing record for the uid and scene. If none is found the new
                    // record is inserted and 10211 is reported.
                    UserDataCenter.getInstance().getUserBiometricByUid(uid, mFingerSceneId, new ICallback<UserBiometricBean>() {
                        @Override
                        public void call(UserBiometricBean data) {
                            if (data == null) {
                                LOGGER.d(TAG, "onResult:getUserBiometricByUid bean is null, start insert");
                                UserDataCenter.getInstance().addUserBiometric(biometricBean);
                                BiometricPresenter.report(10211L, mBiometricType);
                            } else {
                                LOGGER.d(TAG, "onResult:getUserBiometricByUid bean is not null");
                                //更新本地数据库：
                                if (operateType == TYPE_OPERATE_BY_OPEN) {
                                    // Open refreshes mobile, user name and biometric token; other
                                    // modes refresh mobile and user name only. An empty new mobile
                                    // blanks the stored one, while an empty name or token keeps
                                    // the stored value.
                                    String mobile = biometricBean.getMobile();
                                    data.setMobile(!TextUtils.isEmpty(mobile) ? mobile : "");
                                    if (!TextUtils.isEmpty(biometricBean.getUserName())) {
                                        data.setUserName(biometricBean.getUserName());
                                    }
                                    if (!TextUtils.isEmpty(biometricBean.getBiometricToken())) {
                                        data.setBiometricToken(biometricBean.getBiometricToken());
                                    }
                                } else {
                                    String mobile = biometricBean.getMobile();
                                    data.setMobile(!TextUtils.isEmpty(mobile) ? mobile : "");
                                    if (!TextUtils.isEmpty(biometricBean.getUserName())) {
                                        data.setUserName(biometricBean.getUserName());
                                    }
                                }
                                LOGGER.d(TAG, "onResult:getUserBiometricByUid bean is not null, start update");
                                UserDataCenter.getInstance().deleteUserBiometric(data);
                            }
                        }

                    });
                } else {
                    LOGGER.d(TAG, "onResult:");
                }


            } else {
                LOGGER.d(TAG, "onResult:parseBean is null or is not ok");
            }

            // Dismissal is guarded by presenter, dialog, activity and showing checks, and any
            // exception is caught. The callback below therefore still runs if the dialog step
            // fails.
            try {
                if (presenterRef != null && presenterRef.get() != null) {
                    BiometricPresenter presenter = presenterRef.get();
                    if (showDialog && presenter.mWubaDialog != null) {
                        if (presenter.activityValid() && !presenter.getActivity().isFinishing()) {
                            if (presenter.mWubaDialog.isShowing()) {
                                presenter.mWubaDialog.dismiss();
                            } else {
                                LOGGER.d(TAG, "onResult : Dialog : dialog  is hide");
                            }
                        } else {
                            LOGGER.d(TAG, "onResult : Dialog : activityValid  is false");
                        }
                    } else {
                        LOGGER.d(TAG, "onResult : Dialog : mExternalUilListener != null" + (externalListener == null) + " or dialog != null" + (presenter.mWubaDialog != null));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LOGGER.d(TAG, "onResult crash", e);
            }
            // The caller always hears the parsed result, success or failure, unless no callback
            // was given.
            if (callback != null) {
                callback.call(parseBean);
            } else {
                LOGGER.d(TAG, "onResult:mCallback is null");
            }

        }

        /**
         * Builds a bean from a BioAuth result with a type-specific fallback message. JSON data is
         * parsed as a server response; without data the BioAuth code is copied and its message
         * comes from BiometricErrorCode. A null result becomes
         * EC_LOCAL_CANCEL_FINGER_VERIFY_FAILED.
         */
        private PassportCommonBean parseBioAuthData(BioAuthBean bioAuthBean) {
            LOGGER.d(TAG, "parseBean：开始解析数据");
            PassportCommonBean parseBean = new PassportCommonBean();

            String msg;

            //兜底的错误提示信息
            if (mBiometricType == BiometricConstants.BioType.FINGERPRINT_AUTH) {
                msg = "指纹验证失败";
            } else if (mBiometricType == BiometricConstants.BioType.FACEID_AUTH) {
                msg = "人脸验证失败";
            } else {
                msg = "生物特征验证失败";
            }
            if (bioAuthBean != null) {
                if (!TextUtils.isEmpty(bioAuthBean.getDataJson())) {
                    LOGGER.d(TAG, "parseBean:jsonData:" + bioAuthBean.getDataJson());
                    try {
                        // A parse failure is only logged, leaving the fresh bean from above with
                        // no code or message set.
                        parseBean = ResponseParsers.parsePassportCommon(bioAuthBean.getDataJson());
                    } catch (Exception e) {
                        e.printStackTrace();
                        LOGGER.d(TAG, "parseBean:", e);
                    }
                } else {
                    // Code 0 without data is rewritten to EC_LOCAL_CANCEL_FINGER_VERIFY_FAILED on
                    // the BioAuth bean itself, so success is never reported without server data.
                    // For example, fingerprint with code 0 and no data yields that code plus the
                    // BiometricErrorCode message, or the fingerprint fallback text.
                    if (bioAuthBean.getCode() == 0) {
                        LOGGER.d(TAG, "parseBean:因为没有Data数据，而且Code 为 0，需要构造假数据");
                        bioAuthBean.setCode(ErrorCode.EC_LOCAL_CANCEL_FINGER_VERIFY_FAILED);
                    }
                    parseBean.setCode(bioAuthBean.getCode());
                    String bioMsg = BiometricErrorCode.getBiometricMsg(parseBean.getCode(), mBiometricType);
                    if (!TextUtils.isEmpty(bioMsg)) {
                        parseBean.setMsg(bioMsg);
                    } else {
                        parseBean.setMsg(msg);
                    }
                }
            } else {
                parseBean.setCode(ErrorCode.EC_LOCAL_CANCEL_FINGER_VERIFY_FAILED);
                parseBean.setMsg(msg);
            }
            return parseBean;
        }

        /**
         * The dialog is built only when showDialog is set. Any Throwable from building it is
         * caught, so the external listener still gets onStart.
         */
        @Override
        public void onStart() {
            if (showDialog) {
                try {
                    if (presenterRef.get() != null) {
                        presenterRef.get().initDialog(mBiometricType, operateType);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    LOGGER.d(TAG, "initDialog crash", e);
                }
            }
            if (externalListener != null) {
                externalListener.onStart();
            }
        }


        /**
         * Every state update counts as an attempt. The dialog shows a fixed retry message rather
         * than the status text received, and the external listener gets the raw status and
         * message.
         */
        @Override
        public void onStateUpdate(int status, CharSequence msg) {
            LOGGER.d(TAG, "onStateUpdate: code :" + status + " msg:" + msg);
            attemptCount++;
            if (showDialog) {
                if (presenterRef.get() != null) {
                    presenterRef.get().updateVerifyError(mBiometricType, "请再试一次", operateType);
                }
                dismissDialogOnFinish();
            }
            if (externalListener != null) {
                externalListener.onStateUpdate(status, msg);
            }

        }

        /**
         * Only a nonzero finish status adds an attempt, so a clean finish does not move toward the
         * three-attempt limit.
         */
        @Override
        public void onFinished(int finishStatus) {
            LOGGER.d(TAG, "onFinished: state :" + finishStatus);
            if (finishStatus != 0) {
                attemptCount++;
            }
            if (showDialog) {
                dismissDialogOnFinish();
            }
            if (externalListener != null) {
                externalListener.onFinished(finishStatus);
            }
        }

        /**
         * 登录初始化校验失败三次后关闭弹窗并切换登录方式
         */
        private void dismissDialogOnFinish() {
            // Applies only to login-init with a dialog action listener set, and fires exactly when
            // attemptCount equals 3. For example, two state updates and one nonzero finish reach
            // 3, so the dialog closes and onDialogDismiss then onDialogSwitchLogin are sent. A
            // fourth attempt does not fire again.
            try {
                if (presenterRef == null || presenterRef.get() == null) {
                    return;
                }
                BiometricPresenter presenter = presenterRef.get();
                if (operateType == TYPE_OPERATE_BY_LOGIN_INIT && presenter != null && attemptCount == 3) {
                    if (presenter.mIBiometricDialogAction != null) {
                        if (showDialog && presenter.mWubaDialog != null) {
                            if (presenter.activityValid() && !presenter.getActivity().isFinishing()
                                    && presenter.mWubaDialog.isShowing()) {
                                presenter.mWubaDialog.dismiss();
                            }

                        }
                        presenter.mIBiometricDialogAction.onDialogDismiss();
                        presenter.mIBiometricDialogAction.onDialogSwitchLogin();
                    }
                }
            } catch (Exception e) {
                LOGGER.d(TAG, "initDialog crash", e);
            }
        }
    }

    @Override
    public void detach() {
        // Base detach runs first. The view is then dropped so updateVerifyError becomes a no-op,
        // and a showing dialog is dismissed and released.
        super.detach();
        mBiometricView = null;
        if (mWubaDialog != null && mWubaDialog.isShowing()) {
            mWubaDialog.dismiss();
            mWubaDialog = null;
        }

    }
}
