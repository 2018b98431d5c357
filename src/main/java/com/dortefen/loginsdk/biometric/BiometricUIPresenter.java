/*
 * Shows and drives a biometric verification dialog on top of the base presenter's fingerprint and
 * face flows. Each public entry point wraps the caller's optional BiometricSportifyStateListener
 * in a BiometricStateListener, which rebuilds the dialog when authentication starts, shows retry
 * prompts on failures and closes it on a final result, forwarding every event to the wrapped
 * listener. The dialog, its content view and the action callback are shared instance fields, so
 * each start replaces the previous dialog. User taps and back presses report through
 * BiometricDialogAction. detach tears down the view and any showing dialog.
 */
package com.dortefen.loginsdk.biometric;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.biometric.login.view.BiometricLoginView;
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;
import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.thirdapi.bioauth.BiometricConstants;
import com.dortefen.loginsdk.thirdapi.bioauth.IBiometricAuthStateListener;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.views.base.AnimatedDialog;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.lang.ref.WeakReference;

/**
 * Adds the dialog UI to the base presenter; the operate value given to each listener picks which
 * report codes and button layouts apply.
 */
public class BiometricUIPresenter extends BiometricPresenter {

    private static final String TAG = "BiometricPresenter";
    /**
     * Content view of the current dialog; replaced on every initDialog and cleared by detach, so
     * the error updates skip work once it is null.
     */
    private BiometricLoginView mBiometricView;
    /**
     * Dialog currently on screen, if any; the listener reads this field through its weak reference
     * to dismiss it.
     */
    private AnimatedDialog mWubaDialog;
    private AnimatedDialog.Builder mBuilder;
    /**
     * Receiver for dismiss, close, retry and switch-login events; may stay null, and every use
     * checks for that.
     */
    private BiometricDialogAction mIBiometricDialogAction;

    public BiometricUIPresenter(Activity activity) {
        super(activity);
    }


    /**
     * Bridges authentication events to the dialog. It keeps the presenter only weakly, so a
     * pending authentication does not hold the activity alive, and each event is handled here
     * first and then passed to the optional outer listener.
     */
    private static class BiometricStateListener implements IBiometricAuthStateListener, BiometricSportifyStateListener {
        private static final String TAG = "BiometricStateListener";
        private WeakReference<BiometricUIPresenter> presenterRef;
        /**
         * Set by onStartAuthentication and read by later events, so refreshes and error updates
         * use the type that actually started.
         */
        private int biometricType;
        private int operate;
        private final BiometricSportifyStateListener listener;
        /**
         * Counts retry errors and non-zero results for this listener only; a new listener is
         * created per call, so the count restarts with each flow.
         */
        private int failCount = 0;

        public BiometricStateListener(int operate, BiometricUIPresenter presenter, BiometricSportifyStateListener listener) {
            this.listener = listener;
            this.operate = operate;
            presenterRef = new WeakReference<>(presenter);
            LOGGER.d(TAG, "onStartAuthentication listener is null" + (listener == null));
        }

        @Override
        public void refreshDialog() {
            try {
                if(presenterRef.get() != null) {
                    presenterRef.get().initDialog(this.biometricType, this.operate);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                LOGGER.d(TAG, "initDialog crash", e);
            }
        }

        @Override
        public void onStartAuthentication(int biometricType) {
            // Must be stored before refreshDialog, which reads it to pick the fingerprint or face
            // layout.
            this.biometricType = biometricType;
            LOGGER.d(TAG, "onStartAuthentication");
            refreshDialog();
            if(listener != null) {
                listener.refreshDialog();
            }
        }

        @Override
        public void onAuthenticationSucceed() {
            LOGGER.d(TAG, "onAuthenticationSucceed");
            // Zero means success, so dismissOnResult does not count it as a failure.
            dismissOnResult(0);
            if(listener != null) {
                listener.dismissOnResult(0);
            }
        }

        @Override
        public void onAuthenticationFailed() {
            LOGGER.d(TAG, "onAuthenticationFailed");
            // Both the local handler and the outer listener get the same code and message,
            // although the local handler shows a fixed retry prompt instead of the message.
            showRetryError(-151, ErrorCode.getErrorMsg(-151));
            if(listener != null) {
                listener.showRetryError(-151, ErrorCode.getErrorMsg(-151));
            }
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            LOGGER.d(TAG, "onAuthenticationError");
            // Any errorCode other than zero counts toward failCount before the dialog closes.
            dismissOnResult(errorCode);
            if(listener != null) {
                listener.dismissOnResult(errorCode);
            }
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            LOGGER.d(TAG, "onAuthenticationHelp");
            // Help codes of 1000 or more are ignored entirely: no prompt, no count and nothing
            // forwarded to the outer listener.
            if (helpCode >= 1000) {
                return;
            }
            showRetryError(helpCode, helpString);
            if(listener != null) {
                listener.showRetryError(helpCode, helpString);
            }
        }

        @Override
        public void onAuthenticationCancelled() {
            LOGGER.d(TAG, "onAuthenticationCancelled");
            // Cancellation is passed as result 101, which is non-zero and so counts as a failure.
            dismissOnResult(101);
            if(listener != null) {
                listener.dismissOnResult(101);
            }
        }

        @Override
        public void showRetryError(int errorCode, CharSequence errorString) {
            // Counted before dismissAndSwitchLogin so the third failure is seen in the same call.
            failCount++;
            if(presenterRef.get() != null) {
                // The prompt text is fixed; errorCode and errorString are not shown.
                presenterRef.get().updateVerifyError(biometricType, "请再试一次", operate);
            }
            dismissAndSwitchLogin();
        }

        @Override
        public void dismissOnResult(int result) {
            if(result != 0) {
                failCount++;
            }
            // The switch-login path has already closed the dialog, so it is dismissed here only
            // when that path did not run, and only while the activity is alive and the dialog is
            // showing.
            if(!dismissAndSwitchLogin()) {
                BiometricUIPresenter presenter = presenterRef.get();
                if (presenter != null && presenter.mWubaDialog != null && presenter.activityValid() &&
                        !presenter.getActivity().isFinishing() && presenter.mWubaDialog.isShowing()) {
                    presenter.mWubaDialog.dismiss();
                }
            }
        }


        // After the third failure during a login verification, closes the dialog and switches to another login
        private boolean dismissAndSwitchLogin() {
            try {
                if (presenterRef != null && presenterRef.get() != null) {
                    BiometricUIPresenter presenter = presenterRef.get();
                    // Fires only when failCount is exactly 3 and an action receiver is set. For
                    // example, two failed attempts followed by a cancellation give 1, 2, 3 and
                    // trigger the switch, while a fourth failure gives 4 and does not.
                    if (operate == 3 && presenter != null && failCount == 3 && presenter.mIBiometricDialogAction != null) {
                        if (presenter.mWubaDialog != null && presenter.activityValid() &&
                                !presenter.getActivity().isFinishing() && presenter.mWubaDialog.isShowing()) {
                            presenter.mWubaDialog.dismiss();
                        }
                        // Dismiss is reported before switch-login so the receiver sees the close
                        // first.
                        presenter.mIBiometricDialogAction.onBiometricDialogDismiss();
                        presenter.mIBiometricDialogAction.onBiometricDialogSwitchLogin();
                        return true;
                    }
                }
            } catch (Exception e) {
                LOGGER.d(TAG, "initDialog crash", e);
            }
            // False also covers a missing presenter or an exception, which makes dismissOnResult
            // try its own dismiss.
            return false;
        }
    }


    private void initDialog(final int biometricType, final int operate){
        // Stops when the activity is gone or finishing, since a dialog cannot be shown on it.
        if(!activityValid() || getActivity().isFinishing()){
            LOGGER.d(TAG, "initDialog mActivity is unable");
            return;
        }
        LOGGER.d(TAG, "initDialog:biometricType :" + biometricType +"  operate:" + operate);
        // The old dialog is dismissed before its reference is replaced so it does not stay on
        // screen.
        if(mWubaDialog != null && mWubaDialog.isShowing()) {
            mWubaDialog.dismiss();
            mWubaDialog = null;
        }
        mBiometricView = new BiometricLoginView(getActivity());
        mBuilder = new AnimatedDialog.Builder(getActivity());
        mBuilder.setContentView(mBiometricView.getContentView());
        mWubaDialog = mBuilder.create();
        // Cancelable, so the system back key goes to the back listener set in initDialogAction.
        mWubaDialog.setCancelable(true);
        // 1: fingerprint, 2: face
        if(biometricType == BiometricConstants.BioType.FINGERPRINT_AUTH){
            if(mBiometricView != null) {
                mBiometricView.getOtherLoginTv().setVisibility(View.INVISIBLE);
                mBiometricView.getTipsTv().setVisibility(View.VISIBLE);
                mBiometricView.getTipsTv().setText("请验证设备绑定的指纹");
                mBiometricView.getTryAgainTv().setVisibility(View.GONE);
                mBiometricView.getBiometricImg().setBackgroundResource(R.drawable.loginsdk_fingerprint_verify);
            }
        }else if(biometricType == BiometricConstants.BioType.FACEID_AUTH){
            mBiometricView.getOtherLoginTv().setVisibility(View.INVISIBLE);
            mBiometricView.getTipsTv().setVisibility(View.VISIBLE);
            mBiometricView.getTipsTv().setText("识别中...");
            mBiometricView.getTipsTv().setTextColor(Color.parseColor("#333333"));
            mBiometricView.getTryAgainTv().setVisibility(View.GONE);
            mBiometricView.getBiometricImg().setBackgroundResource(R.drawable.loginsdk_face_verify);
        }
        // Listeners must be attached after the view and dialog are created and before show.
        initDialogAction(biometricType, operate);
        // Checked again because the activity may have begun finishing while the dialog was being
        // built.
        if(activityValid() && !getActivity().isFinishing()) {
            mWubaDialog.show();
        }
        // The report code depends on operate; operate 0 and 3 share the same code, and other
        // values report nothing.
        if(operate == 0){
            BiometricPresenter.Companion.report(10210L, biometricType);
        }else if(operate == 1){
            BiometricPresenter.Companion.report(10224L, biometricType);
        }else if(operate == 3){
            BiometricPresenter.Companion.report(10210L, biometricType);
        }
    }

    private void initDialogAction(final int biometricType, final int operate) {
        // Back handling dismisses the dialog and reports both dismiss and close; returning true
        // tells the caller the back press was consumed.
        mWubaDialog.setBackListener(new OnBackListener() {
            @Override
            public boolean onBack() {
                LOGGER.d(TAG, "initDialog:onBack");
                if (mWubaDialog != null && mWubaDialog.isShowing()) {
                    mWubaDialog.dismiss();
                }

                if(mIBiometricDialogAction != null) {
                    mIBiometricDialogAction.onBiometricDialogDismiss();
                }

                if (mIBiometricDialogAction != null) {
                    mIBiometricDialogAction.onBiometricDialogClose();
                }
                return true;
            }
        });

        // Runs for every dismissal, including those started by the listener and by the buttons
        // below.
        mWubaDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LOGGER.d(TAG, "initDialog:onDismiss");
                if(mIBiometricDialogAction != null) {
                    mIBiometricDialogAction.onBiometricDialogDismiss();
                }
            }
        });

        mBiometricView.getOtherLoginTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WmdaAgent.onViewClick(view);
                LOGGER.d(TAG, "initDialog:getOtherLoginTv:onClick");
                // The report is sent only for operate 3, the value biometricLogin uses; the button
                // itself is made visible only for that operate in updateVerifyError.
                if(operate == 3){
                    BiometricPresenter.Companion.report(10222L, biometricType);
                }

                if(mWubaDialog != null && mWubaDialog.isShowing()){
                    mWubaDialog.dismiss();
                }
                if(mIBiometricDialogAction != null) {
                    mIBiometricDialogAction.onBiometricDialogDismiss();
                }
                if(mIBiometricDialogAction != null){
                    mIBiometricDialogAction.onBiometricDialogSwitchLogin();
                }
                // The running verification is cancelled after the dialog closes and the receiver
                // has been told to switch.
                cancelBiometricVerify();
            }
        });


        // Try-again only notifies the receiver; starting a new attempt is left to it.
        mBiometricView.getTryAgainTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WmdaAgent.onViewClick(view);
                LOGGER.d(TAG, "initDialog:getTryAgainTv:onClick");
                if(mBiometricView != null && operate == 0){
                    BiometricPresenter.Companion.report(10230L, biometricType);
                }
                if(mIBiometricDialogAction != null){
                    mIBiometricDialogAction.onBiometricDialogTryAgain();
                }
            }
        });

        mBiometricView.getCloseImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WmdaAgent.onViewClick(view);
                LOGGER.d(TAG, "initDialog:getCloseImg:onClick");

                // Verification is cancelled before the dialog closes, and again at the end after
                // the close callback has run.
                cancelBiometricVerify();
                if (mBiometricView != null) {
                    if(operate == 0) {
                        BiometricPresenter.Companion.report(10212L, biometricType);
                    }else if(operate == 3){
                        BiometricPresenter.Companion.report(10223L, biometricType);
                    }
                }
                if(mWubaDialog != null){
                    mWubaDialog.dismiss();
                }
                if(mIBiometricDialogAction != null) {
                    mIBiometricDialogAction.onBiometricDialogClose();
                }
                cancelBiometricVerify();
            }
        });
    }

    /**
     * Turns the current dialog into its error state without rebuilding it: the tip text turns red,
     * the other-login button shows only for operate 3, and the try-again button shows only for
     * face, with the matching error image.
     */
    private void updateVerifyError(int biometricType, String error, int operate){
        if(mBiometricView != null){
            if(operate == 3){
                mBiometricView.getOtherLoginTv().setVisibility(View.VISIBLE);
            }else{
                mBiometricView.getOtherLoginTv().setVisibility(View.INVISIBLE);
            }
            mBiometricView.getTipsTv().setVisibility(View.VISIBLE);
            mBiometricView.getTipsTv().setText(error);
            mBiometricView.getTipsTv().setTextColor(Color.parseColor("#FF552E"));
            if(biometricType == BiometricConstants.BioType.FINGERPRINT_AUTH){
                mBiometricView.getTryAgainTv().setVisibility(View.GONE);
                mBiometricView.getBiometricImg().setBackgroundResource(R.drawable.loginsdk_fingerprint_verify_error);
            }else if(biometricType == BiometricConstants.BioType.FACEID_AUTH){
                mBiometricView.getTryAgainTv().setVisibility(View.VISIBLE);
                mBiometricView.getBiometricImg().setBackgroundResource(R.drawable.loginsdk_face_verify_error);
            }
        }
    }

    public void biometricLogin(UserBiometricBean userBiometricBean){
        // Operate 3 enables the three-failure switch to another login, and no outer listener is
        // attached.
        super.biometricLogin(userBiometricBean, new BiometricStateListener(3, this,
                null));
    }

    public void biometricOpen(int biometricState, int loginState, BiometricSportifyStateListener listener,
                              ILoginCallback<PassportCommonBean> callback) {
        // Opening always uses operate 0, whatever the states passed.
        super.biometricOpen(biometricState, loginState, new BiometricStateListener(0, this, listener), callback);
    }

    public void biometricVerify(int biometricType, int operate, String loginToken, String b64SessionKey,
                                BiometricSportifyStateListener listener, ILoginCallback<PassportCommonBean> callback) {
        // The caller's operate is used both for the base call and for the listener's report and
        // layout choices.
        super.biometricVerify(biometricType, operate, loginToken, b64SessionKey,
                new BiometricStateListener(operate, this, listener), callback);
    }

    @Override
    public void detach() {
        super.detach();
        this.mBiometricView = null;
        if(mWubaDialog != null && mWubaDialog.isShowing()) {
            mWubaDialog.dismiss();
            mWubaDialog = null;
        }
    }

    /**
     * Can be called at any time; the handlers read the field when they fire, not when they are
     * created.
     */
    public void setIBiometricDialogAction(BiometricDialogAction action) {
        mIBiometricDialogAction = action;
    }

    public void biometricOpen(int biometricState, int loginState, String json, BiometricSportifyStateListener listener,
                              ILoginCallback<PassportCommonBean> callback) {
        // Same as the other biometricOpen but passes json through to the base presenter; it also
        // uses operate 0.
        super.biometricOpen(biometricState, loginState, json, new BiometricStateListener(0, this, listener), callback);
    }
}
