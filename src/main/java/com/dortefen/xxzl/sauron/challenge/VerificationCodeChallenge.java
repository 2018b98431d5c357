/*
 * Runs the captcha challenge as two network rounds around the on-screen captcha.
 * arouseVerificationCode registers with the business code and token to get a session ID, and
 * callVerificationCode shows Captcha on the Activity's UI thread with that ID. Its onFinish passes
 * either the captcha token or the failure result code to twiceVerificationCode. That method asks
 * the server to validate and reports success or failure through SauronChallengeCallback.
 */
package com.dortefen.xxzl.sauron.challenge;

import android.app.Activity;
import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dortefen.xxzl.sauron.proto.SauronCaptchaRegisterReqProto;
import com.dortefen.xxzl.sauron.proto.SauronCaptchaRegisterRespProto;
import com.dortefen.xxzl.sauron.proto.SauronCaptchaValidateReqProto;
import com.dortefen.xxzl.sauron.proto.SauronCaptchaValidateRespProto;
import com.dortefen.xxzl.vcode.Captcha;
import com.dortefen.xxzl.vcode.CaptchaListener;

/**
 * Describe: 调用滑块验证码流程
 */
public class VerificationCodeChallenge {

    /**
     * The business code and token are copied into both the register and the validate requests.
     */
    private String code;
    private String token;



    public VerificationCodeChallenge(String code, String token) {
        this.code = code;
        this.token = token;
    }

    /**
     * 唤醒验证码业务，2.1注册验证码
     */
    public void arouseVerificationCode(Context context, SauronChallengeCallback callback) {

        // Registration sends only code and token; the session ID needed later comes back in the
        // reply.
        NetworkChallenge.sauronCaptchaRegister(SauronCaptchaRegisterReqProto.SauronCaptchaRegisterReq.newBuilder()
                .setSecCode(code)
                .setSecToken(token)
                .build(), new NetworkCallbackChallenge() {
            @Override
            public void succeed(byte[] protoResponse) {
                try {
                    SauronCaptchaRegisterRespProto.SauronCaptchaRegisterResp captchaRegisterResp = SauronCaptchaRegisterRespProto.SauronCaptchaRegisterResp.parseFrom(protoResponse);

                    // Only "0" moves on to the captcha; "3000" and "4000" become the system and
                    // missing-header errors.
                    if (captchaRegisterResp.getCode().equals("0")) {

                        // The session ID from registration is passed both to Captcha.showCode and,
                        // through onFinish, to the validate request.
                        callVerificationCode(context, captchaRegisterResp.getSessionID(), callback);

                    } else if (captchaRegisterResp.getCode().equals("3000")) {
                        callback.failure(ResultChallenge.NETWOEK_FAULT_SYSTEM_ERROR.getCode(), ResultChallenge.NETWOEK_FAULT_SYSTEM_ERROR.getMessage());
                    } else if (captchaRegisterResp.getCode().equals("4000")) {
                        callback.failure(ResultChallenge.NETWOEK_FAULT_MISS_ERROR.getCode(), ResultChallenge.NETWOEK_FAULT_MISS_ERROR.getMessage());
                    }

                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    // A reply that fails to parse is reported as a system error, unlike
                    // PublicChallenge, which uses "-1".
                    callback.failure(ResultChallenge.NETWOEK_FAULT_SYSTEM_ERROR.getCode(), ResultChallenge.NETWOEK_FAULT_SYSTEM_ERROR.getMessage());
                }

            }

            @Override
            public void failure(ResultChallenge resultChallenge) {
                // The ResultChallenge from NetworkChallenge is passed through unchanged, so the
                // host sees its specific code, such as "4" for a signature failure.
                callback.failure(resultChallenge.getCode(), resultChallenge.getMessage());
            }
        });
    }

    /**
     * 在UI线程展示验证码
     */
    private void callVerificationCode(Context context, String SessionID, SauronChallengeCallback callback) {

        // runOnUiThread needs an Activity; with any other Context the captcha is never shown and
        // BUSINESS_DATA_FAULT, code "12", is reported.
        if (!(context instanceof Activity)) {
            callback.failure(ResultChallenge.BUSINESS_DATA_FAULT.getCode(), ResultChallenge.BUSINESS_DATA_FAULT.getMessage());
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Called on the UI thread with the session ID and a fixed "zh-CN" language string.
                Captcha.showCode(context, SessionID, new CaptchaListener() {

                    @Override
                    public void onFinish(int resultCode, String resultMessage, String token) {

                        // A resultCode of 1 sends the captcha's token. Any other code is sent as
                        // text in the token field, for example 2 becomes "2", so the server is
                        // asked to validate in both cases.
                        if (resultCode == 1) {
                            //成功
                            twiceVerificationCode(SessionID, token, callback);
                        } else {
                            //未成功时回传结果码
                            twiceVerificationCode(SessionID, String.valueOf(resultCode), callback);
                        }
                    }
                }, "zh-CN");

            }
        });

    }

    /**
     *2.2二次请求、验证验证码结果
     */
    private void twiceVerificationCode(String SessionID, String captchaSuccessToken, SauronChallengeCallback callback) {

        // The validate request repeats code and token and adds the session ID plus either the
        // captcha token or the result-code text.
        NetworkChallenge.sauronCaptchaValidate(SauronCaptchaValidateReqProto.SauronCaptchaValidateReq.newBuilder()
                .setSecCode(code)
                .setSecToken(token)
                .setSessionID(SessionID)
                .setCaptchaSuccessToken(captchaSuccessToken)
                .build(), new NetworkCallbackChallenge() {
            @Override
            public void succeed(byte[] protoResponse) {
                try {
                    SauronCaptchaValidateRespProto.SauronCaptchaValidateResp captchaValidateResp = SauronCaptchaValidateRespProto.SauronCaptchaValidateResp.parseFrom(protoResponse);

                    // Two levels are checked: the reply code must be "0", then captchaCode "0"
                    // means success and any other captchaCode gives CODE_CHECKOUT_FAULT.
                    if (captchaValidateResp.getCode().equals("0")) {

                        if (captchaValidateResp.getCaptchaCode().equals("0")) {
                            // SUCCESS's getCode uploads no log because its code is "0".
                            callback.succeed(ResultChallenge.SUCCESS.getCode(), ResultChallenge.SUCCESS.getMessage());
                        } else {
                            callback.failure(ResultChallenge.CODE_CHECKOUT_FAULT.getCode(), ResultChallenge.CODE_CHECKOUT_FAULT.getMessage());
                        }
                    } else if (captchaValidateResp.getCode().equals("3000")) {
                        callback.failure(ResultChallenge.NETWOEK_FAULT_SYSTEM_ERROR.getCode(), ResultChallenge.NETWOEK_FAULT_SYSTEM_ERROR.getMessage());
                    } else if (captchaValidateResp.getCode().equals("4000")) {
                        callback.failure(ResultChallenge.NETWOEK_FAULT_MISS_ERROR.getCode(), ResultChallenge.NETWOEK_FAULT_MISS_ERROR.getMessage());
                    }

                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    callback.failure(ResultChallenge.NETWOEK_FAULT_SYSTEM_ERROR.getCode(), ResultChallenge.NETWOEK_FAULT_SYSTEM_ERROR.getMessage());
                }

            }

            @Override
            public void failure(ResultChallenge resultChallenge) {
                // Network-level errors are forwarded with their own code, as in the register step.
                callback.failure(resultChallenge.getCode(), resultChallenge.getMessage());
            }
        });


    }


}
