/*
 * Runs one face-verification session through the SDK picked by the face type in the stored
 * FaceAuthResult: "tencent", "wuba", "aliyun", "wubasafe", or the FacePlus plugin for any other
 * value. start3 stores the parameters and the caller's callback, then either calls openFace
 * directly or, for the tencent type, first launches CertifyActivity on its download step. openFace
 * shows a dialog and dispatches to one starter, and each starter reports through finishVerify. The
 * single instance holds all session state, so two sessions cannot run at once without overwriting
 * each other.
 */
package com.dortefen.certify.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.webank.facelight.config.FaceVerifyConfig;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.dortefen.certify.CertifyActivity;
import com.dortefen.certify.ErrorCode;
import com.dortefen.certify.fragment.DownloadFragment;
import com.dortefen.certify.out.ICertifyPlugin;
import com.dortefen.xxzl.face.FaceListener;
import com.dortefen.xxzl.face.FaceResult;
import com.dortefen.xxzl.face.XZFace;
import com.dortefen.xxzl.logger.Logger;

/**
 * 扫脸
 */
public class FaceHelper {
    /**
     * Created on the first getInstance call. The activity argument is not stored, so later calls
     * with other activities return the same object.
     */
    private static FaceHelper instance;
    /**
     * Optional extra listener set through setPendingCallback. It hears the result before the
     * dialog is removed and before callback does.
     */
    private FaceCallback pendingCallback;
    /**
     * The caller's listener from start3. It is cleared after one delivery, so a later second SDK
     * result reaches nobody.
     */
    private FaceCallback callback;
    /**
     * Parameters of the current session, replaced on each start3 call. The starters also write
     * result data such as "msg" and "faceppImageData" back into this object.
     */
    private FaceAuthResult faceParams;

    public static FaceHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new FaceHelper(activity);
        }
        return instance;
    }

    public interface FaceCallback {
        void onFaceVerify(int code, FaceAuthResult faceParams);
    }

    private FaceHelper(Activity activity) {
    }

    public HttpRequest.RequestBuilder2 withContext(final HttpRequest.RequestBuilder2 builder, Context context) {
        return builder;
    }

    /**
     * The order of steps matters. The message goes into faceParams first so both listeners can
     * read it; then the pending listener is told, the dialog is removed on the main thread, and
     * only then does the main listener run. Each listener is nulled after use, so a repeated
     * result from the same SDK does nothing for it.
     */
    private void finishVerify(int code, String msg, Activity activity) {
        if (faceParams != null) {
            faceParams.put("msg", msg);
        }
        if (pendingCallback != null) {
            pendingCallback.onFaceVerify(code, faceParams);
            pendingCallback = null;
        }
        dismissDialogOnMain(activity);
        if (callback != null) {
            callback.onFaceVerify(code, faceParams);
            callback = null;
        }
    }

    private void startCwFace(FaceAuthResult params, final Activity activity) {
        if (activity == null) {
            return;
        }
        // The listener is registered before startCertify launches the screen. It routes the result
        // into finishVerify and then unregisters itself, so a later session does not receive it.
        CertifyNavigator.getInstance().setListener(new ResultCallback() {
            @Override
            public void onResult(int result, String msg) {
                finishVerify(result, msg, activity);
                CertifyNavigator.getInstance().setListener(null);
            }
        });
        // The session's wuba-type labels, token and order id become the number, token and orderId
        // values passed to the launched screen.
        CertifyNavigator.getInstance().startCertify(activity, params.getCwLabels(), params.getCwToken(), params.getOrderId());
    }

    /**
     * faceplus
     */
    private void startFacePlus(final FaceAuthResult params, final Activity activity) {
        if (activity == null) {
            return;
        }
        Logger.d("FacePlusApi", "open faceplus " + Thread.currentThread().getName());
        ICertifyPlugin iCertifyPlugin = ICertifyPlugin.getPlugin(activity, "FacePlus");
        // Runs the plugin's "start" action with the session's faceppToken and maps its result in
        // the callback.
        iCertifyPlugin.startAction("start", params.getFaceppToken(), new ICertifyPlugin.CallBack() {
            @Override
            public void onResult(ICertifyPlugin.R r) {
                Logger.d("FacePlusApi", "onResult: " + r.getCode());
                int code;
                // A cancel maps to the module's CANCEL code and leaves faceParams untouched.
                // Otherwise the plugin's "data" string is saved as "faceppImageData" and the
                // plugin's own code is passed on. In both cases the plugin's "msg" becomes the
                // message.
                if (r.isCancel()) {
                    code = ErrorCode.CANCEL.getCode();
                } else {
                    String data = (String) r.get("data");
                    params.put("faceppImageData", data);
                    code = r.getCode();
                }
                String msg = (String) r.get("msg");
                finishVerify(code, msg, activity);
            }
        });
    }

    private boolean isTencentType() {
        // Assumes faceParams and its face type are set; start3 sets faceParams just before calling
        // this.
        return faceParams.getFaceType().equals("tencent");
    }

    private  void showDialogOnMain(final Activity activity) {
        // Activity.showDialog works on views, so it has to run on the main thread. It is called
        // directly when already there and otherwise posted to the main looper. Dialog id 300 is
        // the one dismissDialog removes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showDialog(activity);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showDialog(activity);
                }
            });
        }
    }

    /**
     * open tencent face
     */
    private void startTencentFace(FaceAuthResult params, Activity activity) {
        if (activity == null) {
            return;
        }
        // The SDK input is built from the session fields in GRADE mode. The SDK's own success and
        // fail pages are turned off, and the model path comes from ResourceDownloader.
        Bundle bundle = new Bundle();
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                params.getName(),
                params.getIdType(),
                params.getIdentityCard(),
                params.getAgreementNo(),
                params.getApiAppId(),
                params.getApiAppVersion(),
                params.getApiNonce(),
                params.getApiUserId(),
                params.getApiSign(),
                FaceVerifyStatus.Mode.GRADE, params.getKeyLicence());
        bundle.putSerializable("inputData", inputData);
        bundle.putBoolean("showSuccessPage", false);
        bundle.putBoolean("showFailPage", false);
        bundle.putString("ytModelLoc", ResourceDownloader.getModelLocation(activity));
        FaceVerifyConfig faceConfig = FaceVerifyConfig.getInstance();
        faceConfig.enableFaceBeauty(false);
        // Init is asynchronous. The login listener starts the actual verification only after init
        // reports success.
        WbCloudFaceVerifySdk.getInstance().init(activity, bundle,
                new TencentLoginListener(FaceHelper.this, activity));
    }

    /**
     * A static nested class that holds the helper and the activity explicitly. Each final outcome
     * clears them, so the first result is reported once and any later callback returns early.
     */
    private static class TencentLoginListener implements WbCloudFaceVeirfyLoginListner {
        private FaceHelper helper;
        private Activity activity;

        private TencentLoginListener(FaceHelper helper, Activity activity) {
            this.helper = helper;
            this.activity = activity;
        }

        @Override
        public void onLoginFailed(WbFaceError wbFaceError) {
            if (helper == null) {
                return;
            }
            Activity host = activity;
            activity = null;
            // A missing error object is reported with the tencent_error code.
            if (wbFaceError == null) {
                helper.finishVerify(ErrorCode.tencent_error.getCode(), ErrorCode.SUCCESS.getMsg(), host);
            } else {
                // The SDK gives its error code as a string. A numeric one such as "1234" is passed
                // on as 1234; anything that fails to parse keeps tencent_format_error after being
                // logged.
                int code = ErrorCode.tencent_format_error.getCode();
                try {
                    code = Integer.parseInt(wbFaceError.getCode());
                } catch (Exception e) {
                    Logger.e("Face", "tencent login", e);
                }
                helper.finishVerify(code, wbFaceError.getDesc(), host);
            }
            helper = null;

        }

        @Override
        public void onLoginSuccess() {
            Log.d("FacePlusApi", "onLoginSuccess");
            // Skips verification if this listener has already reported a result.
            if (helper == null || activity == null) {
                return;
            }
            WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(activity, new WbCloudFaceVeirfyResultListener() {
                @Override
                public void onFinish(WbFaceVerifyResult wbVerifyResult) {
                    // The activity is taken and cleared first, so it is released even when the
                    // helper is already gone.
                    Activity host = activity;
                    activity = null;
                    if (helper == null) {
                        return;
                    }
                    if (wbVerifyResult == null) {
                        helper.finishVerify(ErrorCode.tencent_error.getCode(), ErrorCode.tencent_error.getMsg(), host);
                    } else if (!wbVerifyResult.isSuccess()) {
                        //认证失败
                        WbFaceError error = wbVerifyResult.getError();
                        // An error code of "41000" maps to CANCEL. Other all-digit codes are
                        // passed on as numbers, and a missing or non-numeric code becomes
                        // tencent_format_error with a fixed message.
                        if (error != null && error.getCode().equals("41000")) {
                            //用户取消认证
                            helper.finishVerify(ErrorCode.CANCEL.getCode(), error.getDesc(), host);
                        } else {
                            if (error != null && TextUtils.isDigitsOnly(error.getCode())) {
                                helper.finishVerify(Integer.parseInt(error.getCode()),
                                        error.getDesc(), host);
                            } else {
                                helper.finishVerify(ErrorCode.tencent_format_error.getCode(), "腾讯认证失败", host);
                            }
                        }
                    } else {
                        //认证成功
                        helper.finishVerify(ErrorCode.SUCCESS.getCode(), ErrorCode.SUCCESS.getMsg(), host);
                    }
                    // Clearing the helper makes any further onFinish call a no-op.
                    helper = null;
                }
            });
        }
    }

    private void showDialog(Activity activity) {
        // Uses the activity's managed dialog with id 300. Its content comes from the activity's
        // own dialog creation, not from here.
        if (activity != null) {
            activity.showDialog(300);
        }
    }

    /**
     * open ali face
     */
    private void startAliFace(FaceAuthResult params, final Activity activity) {
        // AliFaceManager is initialised with the activity before each start and is then run with
        // the session's aliToken.
        AliFaceManager.getInstance().init(activity);
        Log.i("FaceHelper", "openAliFace: token " + params.getAliToken());
        AliFaceManager.getInstance().startFace(params.getAliToken(), activity, new RPEventListener() {
            public void onFinish(RPResult rpResult, String s, String s1) {
                Log.w("FaceHelper", "ali:" + s + s1);
                int code;
                String msg = s1;
                // AUDIT_PASS maps to SUCCESS with SUCCESS's message. Otherwise an all-digit s
                // becomes the code and s1 the message, so "2" gives code 2. Text such as "-1"
                // fails isDigitsOnly and falls back to tencent_format_error.
                if (rpResult == RPResult.AUDIT_PASS) {
                    code = ErrorCode.SUCCESS.getCode();
                    msg = ErrorCode.SUCCESS.getMsg();
                } else if (TextUtils.isDigitsOnly(s)) {
                    code = Integer.parseInt(s);
                } else {
                    code = ErrorCode.tencent_format_error.getCode();
                }
                finishVerify(code, msg, activity);
            }
        }, false);

    }

    public FaceAuthResult getFaceParams() {
        return faceParams;
    }

    public void start3(Fragment fragment, FaceAuthResult params, FaceCallback callback) {
        // Null params fail at once with bodyauth_init_error and null data, leaving the stored
        // session untouched. With no callback, nothing is reported at all.
        if (params == null) {
            if (callback != null) {
                callback.onFaceVerify(ErrorCode.bodyauth_init_error.getCode(), null);
            }
            return;
        }
        this.callback = callback;
        faceParams = params;
        // The tencent type does not open here. CertifyActivity is started on its download step
        // with request code 23000, so the result returns to the fragment's onActivityResult;
        // openFace is not called on this path. Every other type opens at once on the fragment's
        // activity.
        if (isTencentType()) {
            Intent intent = new Intent(fragment.getContext(), CertifyActivity.class);
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("wubacer").path("main.com").fragment(DownloadFragment.class.getSimpleName());
            Uri uri = builder.build();
            intent.setData(uri);
            fragment.startActivityForResult(intent, 23000);
        } else {
            openFace(fragment.getActivity());
        }
    }

    /**
     * The pending listener must be set before the result arrives. Like callback, it is cleared
     * after one delivery.
     */
    public void setPendingCallback(FaceCallback pendingCallback) {
        this.pendingCallback = pendingCallback;
    }

    public void openFace(Activity activity) {
        // Does nothing until start3 has stored parameters. Otherwise it shows the dialog and then
        // picks the SDK by face type; any type other than the four named ones goes to FacePlus.
        if (faceParams == null) {
            return;
        }
        showDialogOnMain(activity);
        Log.i("FaceHelper", "openFace: face type " + faceParams.getFaceType());
        switch (faceParams.getFaceType()) {
            case "tencent":
                startTencentFace(faceParams, activity);
                break;
            case "wuba":
                startCwFace(faceParams, activity);
                break;
            case "aliyun":
                startAliFace(faceParams, activity);
                break;
            case "wubasafe":
                startWubaSafeFace(faceParams, activity);
                break;
            default:
                startFacePlus(faceParams, activity);
                break;
        }
    }

    private void startWubaSafeFace(final FaceAuthResult params, final Activity activity) {
        // Uses the session's aliyunOrderNo as the order id and shows the agreement page first.
        new XZFace.FaceRequest(activity)
                .setOrderId(params.getAliyunOrderNo())
                .showAgreementPage(true)
                .setListener(new FaceListener() {
                    @Override
                    public void onAuditResult(FaceResult facesdkResult) {
                        int resultCode;
                        // The SDK's 0 maps to SUCCESS and 1 to CANCEL. Any other value, such as 5,
                        // is passed on unchanged as 5.
                        if (facesdkResult.getCode() == 0) {
                            resultCode = ErrorCode.SUCCESS.getCode();
                        } else if (facesdkResult.getCode() == 1) {
                            resultCode = ErrorCode.CANCEL.getCode();
                        } else {
                            resultCode = facesdkResult.getCode();
                        }
                        finishVerify(resultCode, facesdkResult.getMsg(), activity);
                    }
                }).start();

    }

    private void dismissDialogOnMain(final Activity activity) {
        // Mirror of showDialogOnMain. It is needed because finishVerify runs inside SDK callbacks
        // whose thread is not fixed here.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismissDialog(activity);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dismissDialog(activity);
                }
            });
        }
    }

    private void dismissDialog(Activity activity) {
        if (activity != null) {
            activity.removeDialog(300);
        }
    }

    public HttpRequest.RequestBuilder2 addFaceParams(HttpRequest.RequestBuilder2 builder, FaceAuthResult auth) {
        // Copies ten session fields into the request and returns the same builder for chaining.
        builder.param("bizNO", auth.getBizNO())
                .param("apiNonce", auth.getApiNonce())
                .param("apiAppId", auth.getApiAppId())
                .param("apiSign", auth.getApiSign())
                .param("orderId", auth.getOrderId())
                .param("agreementNo", auth.getAgreementNo())
                .param("cwToken", auth.getCwToken())
                .param("faceppToken", auth.getFaceppToken())
                .param("cwLabels", auth.getCwLabels())
                .param("aliyunOrderNo", auth.getAliyunOrderNo());
        return builder;
    }

}
