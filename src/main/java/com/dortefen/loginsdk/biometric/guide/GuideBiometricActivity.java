/*
 * Shows a prompt after login that invites the user to turn on biometric login, then hands the
 * login result back to UserCenter. start keeps the login bean in a static map under a timestamp
 * token and launches the activity with that token. onCreate reads the token back, connects a
 * BiometricPresenter and shows the dialog. The skip, close and don't-remind buttons, a failed or
 * successful enable, and a dialog close from the presenter all end in callbackLogin. callbackLogin
 * finishes the activity, takes the bean out of the map and reports it at most once.
 */
package com.dortefen.loginsdk.biometric.guide;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity;
import com.dortefen.loginsdk.biometric.BiometricDialogListener;
import com.dortefen.loginsdk.biometric.BiometricPresenter;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginStatusExtra;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.report.LoginReport;
import com.dortefen.loginsdk.report.ReportBuilder;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.thirdapi.bioauth.BioAuthUserListeners;
import com.dortefen.loginsdk.thirdapi.bioauth.BiometricConstants;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.views.CornerImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class GuideBiometricActivity extends LoginBaseFragmentActivity {
    private static final String TAG = "GuideBiometricActivity";

    private static final String CALLBACK_TOKEN_EXTRA = "callback_token";

    /**
     * Beans waiting for their guide activity to report them, keyed by the token passed in the
     * intent. Because the map is static, the bean reaches the new activity instance without being
     * put in the intent. callbackLogin removes entries.
     */
    private static final HashMap<String, PassportCommonBean> pendingBeans = new HashMap<>(16);
    private String callbackToken;
    private BiometricPresenter biometricPresenter;

    /**
     * Set when biometric enabling begins; onDestroy cancels verification and removes the
     * presenter's tasks only when this is true.
     */
    private boolean biometricOpenStarted = false;
    private Dialog guideDialog;

    /**
     * The first callbackLogin clears this, so later calls, such as a button tap arriving alongside
     * a presenter callback, only tear down and do not report the bean again.
     */
    private volatile boolean callbackAllowed = true;

    /**
     * Returns false without launching when context or bean is null, when biometrics are
     * unavailable, or when startActivity throws. true means the activity was launched and the bean
     * is stored under a token made from the current time in milliseconds.
     */
    public static boolean start(Context context, PassportCommonBean bean) {
        if (context != null && bean != null) {
            if (!BiometricPresenter.isCanDoBiometric()) {
                LOGGER.d(TAG, "startGuideBiometricActivity:biometric is false");
                return false;
            }
            try {
                String callbackToken = String.valueOf(System.currentTimeMillis());
                pendingBeans.put(callbackToken, bean);
                LOGGER.d(TAG, "startGuideBiometricActivity:token :" + callbackToken);
                Intent intent = new Intent(context, GuideBiometricActivity.class);
                intent.putExtra(CALLBACK_TOKEN_EXTRA, callbackToken);
                // NEW_TASK is needed because the context passed in may not be an Activity, for
                // example an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                LOGGER.d(TAG, "startGuideBiometricActivity", e);
            }
        } else {
            LOGGER.d(TAG, "startGuideBiometricActivity:context or bean is null");
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // If the token is missing, callbackToken stays null, pendingBeans.remove(null) finds
        // nothing, and callbackLogin reports EC_LOCAL_LOGIN_EXCEPTION.
        Intent intent = getIntent();
        if (intent != null) {
            callbackToken = intent.getStringExtra(CALLBACK_TOKEN_EXTRA);
            LOGGER.d(TAG, "startGuideBiometricActivity:token :" + callbackToken);
        }

        biometricPresenter = new BiometricPresenter(this, true);
        biometricPresenter.attach(this);
        // The listener holds the activity through a weak reference, so the presenter cannot keep a
        // finished activity alive.
        biometricPresenter.setIBiometricDialogAction(new WeakActivityDialogListener(this));
        showGuideDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (biometricPresenter != null) {
            biometricPresenter.detach();
        }
        if (biometricOpenStarted) {
            BiometricPresenter.cancelBiometricVerify();
            BiometricPresenter.removeBiometricAllTask();
        }
    }

    private void showGuideDialog() {
        // The second element of the pair carries the biometric type as a numeric string. A
        // non-numeric value makes parseInt throw, and the catch then closes the guide as a
        // failure, just as it does when biometrics are unavailable.
        Pair<Boolean, String> pair = BiometricPresenter.canDoBiometric();
        if (pair.first) {
            try {
                int biometricType = Integer.parseInt(pair.second);
                // An earlier dialog is dismissed first, so calling this again does not stack
                // dialogs.
                if (guideDialog != null && guideDialog.isShowing()) {
                    guideDialog.dismiss();
                    guideDialog = null;
                }
                guideDialog = new Dialog(this, R.style.LoginSDK_RequestDialog);
                guideDialog.setContentView(R.layout.loginsdk_guide_biometric_view);
                initDialogViews(guideDialog, biometricType);
                // Outside taps and the back key cannot dismiss the dialog, so the user leaves
                // through its buttons, and each of them reports an outcome.
                guideDialog.setCanceledOnTouchOutside(false);
                guideDialog.setCancelable(false);
                guideDialog.show();
                trackGuideEvent("show");
            } catch (Exception e) {
                LOGGER.d(TAG, "showGuideDialog:", e);
                closeGuide();
            }
        } else {
            LOGGER.d(TAG, "showGuideDialog:result is false");
            closeGuide();
        }
    }

    private void initDialogViews(Dialog guideDialog, int bioType) {
        if (guideDialog != null) {
            CornerImageView biometricImg = guideDialog.findViewById(R.id.biometric_img);
            TextView noRemind = guideDialog.findViewById(R.id.no_remind);
            TextView biometricTypeMsg = guideDialog.findViewById(R.id.biometric_type_msg);
            Button biometricBtn = guideDialog.findViewById(R.id.biometric_btn);
            TextView skipTxt = guideDialog.findViewById(R.id.skip_guide_txt);
            ImageView closeBtn = guideDialog.findViewById(R.id.close_guide_btn);
            // 2 为面容ID
            if (bioType == BiometricConstants.BioType.FACEID_AUTH) {
                biometricImg.setImageResource(R.drawable.loginsdk_guide_biometric_face_id);
                biometricTypeMsg.setText("开启面容ID一键登录");
            }
            noRemind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LOGGER.d(TAG, "initDialogViewAction:noRemind");
                    closeGuide();
                    trackGuideEvent("no_remind");
                    String uid = LoginClient.getUserID();
                    if (!TextUtils.isEmpty(uid)) {
                        // Writes false using the current user ID as the preference key; nothing is
                        // written when the ID is empty.
                        LoginPrefs.setBoolean(uid, false);
                    }
                }
            });
            biometricBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LOGGER.d(TAG, "initDialogViewAction:biometricBtn");
                    // The dialog is hidden but the activity stays open until the biometric flow
                    // reports through the ICallback in startBiometricOpen.
                    if (GuideBiometricActivity.this.guideDialog != null && GuideBiometricActivity.this.guideDialog.isShowing()) {
                        GuideBiometricActivity.this.guideDialog.dismiss();
                    }
                    trackGuideEvent("open");
                    startBiometricOpen();
                }
            });
            skipTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LOGGER.d(TAG, "initDialogViewAction:skip");
                    trackGuideEvent("pass");
                    closeGuide();
                }
            });
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LOGGER.d(TAG, "initDialogViewAction:close");
                    trackGuideEvent("close");
                    closeGuide();
                }
            });
        }
    }

    private void startBiometricOpen() {
        if (biometricPresenter != null) {
            // Availability is checked again when the button is pressed; if it is gone, the guide
            // closes as a failure.
            Pair<Boolean, String> pair = BiometricPresenter.canDoBiometric();
            if (pair.first) {
                final String bioType = pair.second;
                biometricOpenStarted = true;
                biometricPresenter.biometricOpen(BiometricConstants.SCENE_LOGIN, Integer.parseInt(pair.second),
                        new BioAuthUserListeners.IBioAuthStateListener() {
                            // Counts onStateUpdate calls since the latest onStart, so a restarted
                            // verification reports only its own updates; for example, three
                            // updates before onFinished(0) report verifyCount "3".
                            private int verifyCount = 0;

                            @Override
                            public void onStart() {
                                verifyCount = 0;
                            }

                            @Override
                            public void onStateUpdate(int i, CharSequence charSequence) {
                                verifyCount++;
                            }

                            @Override
                            public void onFinished(int i) {
                                // Only a finish code of 0 is reported, together with the biometric
                                // type string and the count.
                                if (i == 0) {
                                    ReportBuilder.create(10240L)
                                            .withParam("bioType", bioType)
                                            .withParam("verifyCount", verifyCount + "").report();
                                }
                            }
                        }, new ICallback<PassportCommonBean>() {
                            @Override
                            public void call(PassportCommonBean bean) {
                                // A null bean, or a bean that is not isSucc, closes the guide as a
                                // failure.
                                if (bean != null && bean.isSucc()) {
                                    callbackLogin(true);
                                } else {
                                    closeGuide();
                                }
                            }
                        });
            } else {
                closeGuide();
            }
        }
    }

    private void closeGuide() {
        callbackLogin(false);
    }

    /**
     * Teardown runs on every call, while the report further down runs only while callbackAllowed
     * is still true.
     */
    private void callbackLogin(boolean isSuccess) {
        try {
            // finish is skipped when the activity is already finishing or destroyed. Exceptions in
            // teardown are only logged, so the report below still runs.
            if (!isDestroyed() && !this.isFinishing()) {
                this.finish();
            }
            if (guideDialog != null && guideDialog.isShowing()) {
                guideDialog.dismiss();
                guideDialog = null;
            }
        } catch (Exception e) {
            LOGGER.d(TAG, "callbackLogin:", e);
        }
        if (!callbackAllowed) {
            LOGGER.d(TAG, "callbackLogin:not allow callback");
            return;
        }
        callbackAllowed = false;
        // remove both fetches the bean and drops it from the static map, so the map holds no entry
        // for this token after the guide ends.
        PassportCommonBean bean = pendingBeans.remove(callbackToken);
        // A missing or unknown token leaves no bean, and that case is reported to UserCenter as a
        // local login exception.
        if (bean == null) {
            PassportCommonBean fakeBean = new PassportCommonBean();
            fakeBean.setCode(ErrorCode.EC_LOCAL_LOGIN_EXCEPTION);
            fakeBean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_LOGIN_EXCEPTION));
            LOGGER.d(TAG, "callbackLogin : bean is null, token is " + callbackToken);
            UserCenter.getUserInstance().setJumpToOtherFail(fakeBean);
        } else {
            //清除前序回调callback数据
            bean.setPreCallbackBean(null);
            // Both outcomes report the bean through setJumpToOtherSuccess. Only a successful
            // enable sets isLoginGuideBiometric, and it creates mLoginStatusExtra first when the
            // bean has none.
            if (isSuccess) {
                if (bean.mLoginStatusExtra == null) {
                    bean.mLoginStatusExtra = new LoginStatusExtra();
                }
                bean.mLoginStatusExtra.isLoginGuideBiometric = true;
            }
            UserCenter.getUserInstance().setJumpToOtherSuccess(bean);
            LOGGER.d(TAG, "callbackLogin : success");
        }
    }

    /**
     * Reports the event under the key "event_type" with a fixed event id; the values used in this
     * class are show, no_remind, open, pass and close.
     */
    private void trackGuideEvent(String eventType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("event_type", eventType);
        LoginReport.trackEvent(10238L, params);
    }

    /**
     * Passes presenter dialog events to the activity only while the activity is still referenced
     * and not finishing; onDialogClose ends the guide as a failure.
     */
    private static class WeakActivityDialogListener implements BiometricDialogListener {
        private WeakReference<GuideBiometricActivity> activityRef;

        public WeakActivityDialogListener(GuideBiometricActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onDialogClose() {
            if (isActivityValid()) {
                activityRef.get().closeGuide();
            } else {
                LOGGER.d(TAG, "onBiometricDialogClose activity is not valid");
            }
        }

        @Override
        public void onDialogSwitchLogin() {
            if (isActivityValid()) {
                GuideBiometricActivity activity = activityRef.get();
            } else {
                LOGGER.d(TAG, "onBiometricDialogSwitchLogin activity is not valid");
            }
        }

        @Override
        public void onDialogDismiss() {
            if (isActivityValid()) {
                GuideBiometricActivity activity = activityRef.get();
            } else {
                LOGGER.d(TAG, "onBiometricDialogDismiss activity is not valid");
            }
        }

        @Override
        public void onDialogTryAgain() {
            if (isActivityValid()) {
                GuideBiometricActivity activity = activityRef.get();
            } else {
                LOGGER.d(TAG, "onBiometricDialogTryAgain activity is not valid");
            }
        }

        private boolean isActivityValid() {
            // Returns false once the activity has been garbage-collected or finish has been
            // called.
            return activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing();
        }
    }
}
