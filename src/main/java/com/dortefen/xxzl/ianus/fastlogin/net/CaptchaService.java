/*
 * Contract for requesting a captcha by store id, with a nested callback receiving the sign and
 * captcha data.
 */
package com.dortefen.xxzl.ianus.fastlogin.net;

public interface CaptchaService {

    /**
     * 请求验证码
     */
    public void requestCaptcha(String storeId, CaptchaCallback callback);


    public interface CaptchaCallback {
        void onCaptchaReady(String sign, String data);
    }
}
