/*
 * Dialog that fetches a slide captcha, lets the user solve it and reports the outcome. show calls
 * loadCaptcha, whose reply goes to handleCaptchaInfo, which sets up the slide view and stores
 * responseId, or to showError. verify posts the answer, and handleVerifyResult either resets or
 * reloads the puzzle on failure, or shows success and dismisses. The loading flag is set before
 * each request and cleared when its result is handled, so loadCaptcha and verify ignore calls
 * while one is pending. dismiss passes resultCode, responseId and successToken to the listener if
 * one is set.
 */
package com.dortefen.xxzl.vcode;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dortefen.vcode.view.CaptchaLayout;
import com.dortefen.xxzl.vcode.connection.HttpConnection;
import com.dortefen.xxzl.vcode.protocol.HttpError;
import com.dortefen.xxzl.vcode.protocol.JsonCallback;
import com.dortefen.xxzl.vcode.protocol.RequestHelper;
import com.dortefen.xxzl.vcode.util.CryptoUtil;
import com.dortefen.xxzl.vcode.util.DeviceIdHelper;
import com.dortefen.xxzl.vcode.util.ViewFactory;

import java.util.HashMap;

import org.json.JSONObject;

public class CaptchaDialog extends Dialog {
    private String sessionId;
    private String deviceId;
    private String responseId;
    private String successToken;
    private CaptchaListener listener;
    private boolean loading = false;

    private CaptchaLayout slideView;
    private ViewGroup contentView;
    private View loadingView;
    private TextView errorView;
    private TextView errorInfoView;
    /**
     * Starts as STATE_CANCEL, so closing before any result reports a cancel; after a failed try it
     * stays STATE_FAILED until a success.
     */
    private int resultCode = Captcha.STATE_CANCEL;

    public CaptchaDialog(Context context) {
        super(context);
        responseId = "";
        successToken = "";
        deviceId = "";
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.slide_code);
        initViews();
    }

    /**
     * Reuses the current view when the level matches; a level 1 view and a reply with level 2
     * removes the old view and adds a new one from ViewFactory.
     */
    private void refreshSlideView(int level) {
        if (slideView != null && (slideView.getLevel() != level)) {
            contentView.removeView(slideView);
            slideView = null;
        }
        if (slideView == null) {
            slideView = ViewFactory.createView(this, level);
            contentView.addView(slideView);
        }
    }

    private void handleVerifyResult(HttpError error, final JSONObject data) {
        boolean isSuccess;
        boolean change;
        String text;
        if (data == null) {
            isSuccess = false;
            change = false;
            text = error.description;
        } else {
            isSuccess = data.optInt("status") == 0;
            change = data.optBoolean("ischange");
            successToken = data.optString("successToken");
            text = isSuccess ? "验证通过" : "验证失败";
        }

        // loading stays true until the delayed task runs, so verify and loadCaptcha do nothing
        // while the failure text is shown.
        if (!isSuccess) {
            this.slideView.onResult(isSuccess, text);
            resultCode = Captcha.STATE_FAILED;
            this.contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Must come before loadCaptcha, which returns at once while loading is true.
                    setLoading(false);
                    if (change) {
                        loadCaptcha();
                    } else {
                        slideView.reset();
                    }
                }
            }, change ? 1500 : 500);
        } else {
            setLoading(false);
            this.contentView.setVisibility(View.VISIBLE);
            this.slideView.setVisibility(View.INVISIBLE);
            this.contentView.findViewById(R.id.txt_success).setVisibility(View.VISIBLE);
            // Set before dismiss runs, so the listener sees STATE_OK with the successToken read
            // above.
            resultCode = Captcha.STATE_OK;
            this.contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 500);
        }
    }

    private void handleCaptchaInfo(JSONObject data) {
        int level = data.optInt("level");
        refreshSlideView(level);
        // Kept for verify, which derives its encryption key from it, and for the listener.
        responseId = data.optString("responseId");
        slideView.updateData(data);
        setLoading(false);
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.bringToFront();
        } else {
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    private void initViews() {
        deviceId = DeviceIdHelper.getDeviceId(getContext());
        setCanceledOnTouchOutside(false);
        contentView = (ViewGroup) findViewById(R.id.content_view);
        loadingView = findViewById(R.id.loading);
        errorView = (TextView) findViewById(R.id.txt_error);
        errorInfoView = (TextView) findViewById(R.id.txt_error_info);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void showError(String info) {
        errorView.setVisibility(View.VISIBLE);
        errorInfoView.setVisibility(View.VISIBLE);
        errorInfoView.setText(info);
        // Removing the slide view makes the next handleCaptchaInfo build a fresh one whatever its
        // level.
        if (slideView != null) {
            contentView.removeView(slideView);
            slideView = null;
        }
        setLoading(false);
    }

    public void loadCaptcha() {
        if (loading) {
            return;
        }
        setLoading(true);
        String imageSizes = "310,320,330,340";
        // The key comes from sessionId, so setSessionId must be called before show, as
        // Captcha.showCode does.
        String encryptKey = CryptoUtil.truncateKey(sessionId);
        String captchaReq = CryptoUtil.aesEncrypt(encryptKey, imageSizes);
        RequestHelper.request(Captcha.serviceHost + "/captcha/getV3?sessionId=" + sessionId + "&t=" + captchaReq,
                deviceId,
                new JsonCallback() {
                    @Override
                    public void onJsonResult(HttpConnection connection, HttpError error, JSONObject data) {
                        // A reply is used only if it has a data object, otherwise error's
                        // description is shown; a non-zero status shows the server's tips instead.
                        JSONObject result = data == null ? null : data.optJSONObject("data");
                        if (result == null) {
                            showError(error.description);
                        } else if (result.optInt("status") == 0) {
                            handleCaptchaInfo(result);
                        } else {
                            showError(result.optString("tips"));
                        }
                    }
                });
    }

    public void setListener(CaptchaListener listener) {
        this.listener = listener;
    }

    public void verify(String verifyParams) {
        if (loading) {
            return;
        }
        setLoading(true);
        // Same scheme as loadCaptcha but keyed on the responseId stored by the last
        // handleCaptchaInfo.
        String encryptKey = CryptoUtil.truncateKey(responseId);
        String key = CryptoUtil.aesEncrypt(encryptKey, verifyParams);
        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("responseId", responseId);
        params.put("data", key);
        RequestHelper.requestWithParams(Captcha.serviceHost + "/captcha/checkV3", deviceId, params, new JsonCallback() {
            @Override
            public void onJsonResult(HttpConnection connection, HttpError error, JSONObject data) {
                JSONObject result = data == null ? null : data.optJSONObject("data");
                handleVerifyResult(error, result);
            }
        });
    }

    public CaptchaDialog setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismissal, from the close button or after success, so the listener hears
        // once per dismiss.
        if (listener != null) {
            listener.onFinish(resultCode, responseId, successToken);
        }
    }

    @Override
    public void show() {
        super.show();
        // Fetches the first puzzle only after the dialog is on screen.
        loadCaptcha();
    }
}
