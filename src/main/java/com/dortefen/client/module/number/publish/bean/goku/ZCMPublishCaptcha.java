/*
 * Mutable holder for four captcha values: type, encrypted key, response id and user input. Each
 * value has a plain getter and setter.
 */
package com.dortefen.client.module.number.publish.bean.goku;

public class ZCMPublishCaptcha {

    /**
     * 验证码类型
     */
    private String captcha_type = "";
    /**
     * Under the no-argument constructor all four fields start as empty strings; the four-argument
     * constructor stores whatever it is given, including null.
     */
    private String captcha_encryptedKey = "";
    private String captcha_responseid = "";
    private String captcha_input = "";

    public ZCMPublishCaptcha() {
    }

    /**
     * Arguments are assigned in declaration order: type, encrypted key, response id, input.
     */
    public ZCMPublishCaptcha(String captcha_type, String captcha_encryptedKey, String captcha_responseid, String captcha_input) {
        this.captcha_type = captcha_type;
        this.captcha_encryptedKey = captcha_encryptedKey;
        this.captcha_responseid = captcha_responseid;
        this.captcha_input = captcha_input;
    }

    public String getCaptcha_type() {
        return captcha_type;
    }

    public void setCaptcha_type(String captcha_type) {
        this.captcha_type = captcha_type;
    }

    public String getCaptcha_encryptedKey() {
        return captcha_encryptedKey;
    }

    public void setCaptcha_encryptedKey(String captcha_encryptedKey) {
        this.captcha_encryptedKey = captcha_encryptedKey;
    }

    public String getCaptcha_responseid() {
        return captcha_responseid;
    }

    public void setCaptcha_responseid(String captcha_responseid) {
        this.captcha_responseid = captcha_responseid;
    }

    public String getCaptcha_input() {
        return captcha_input;
    }

    public void setCaptcha_input(String captcha_input) {
        this.captcha_input = captcha_input;
    }

}
