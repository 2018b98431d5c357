package com.dortefen.xxzl.vcode;

/**
 * onFinish fires once, from CaptchaDialog.dismiss, with whatever result the dialog last set.
 */
public interface CaptchaListener {
    /**
     * callback to verify finish
     *
     * @param resultCode   {@link Captcha#STATE_OK} validation success
     *                     {@link Captcha#STATE_CANCEL} This operation has been cancelled
     *                     {@link Captcha#STATE_FAILED} Validation failed
     * @param responseId   used during server-side validation
     * @param successToken used during server-side validation
     */
    void onFinish(int resultCode, String responseId, String successToken);
}
