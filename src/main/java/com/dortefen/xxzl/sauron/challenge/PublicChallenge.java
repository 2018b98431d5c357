/*
 * Asks the server which challenge the business's code and token should face, then starts it. The
 * vtype reply chooses one of three paths: opening WebviewActivity with a URL from the JSON params,
 * handing a LoginVerify to the host through getLoginTicket, or running the captcha flow in
 * VerificationCodeChallenge. Each branch first records a label with AppInfo.setChallengeType,
 * which ResultChallenge later attaches to its error logs. Errors in this file reach the host only
 * as code and message strings through SauronChallengeCallback.failure.
 */
package com.dortefen.xxzl.sauron.challenge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dortefen.xxzl.sauron.proto.SauronVTypeReqProto;
import com.dortefen.xxzl.sauron.proto.SauronVTypeRespProto;
import com.dortefen.xxzl.sauron.util.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 公有化view，获取接口类型
 */
public class PublicChallenge {


    /**
     * @param code         业务platform
     * @param token        业务biztoken
     * @param callback     调用结果
     */
    public void getChallengeType(Context context, String code, String token, SauronChallengeCallback callback) {

        // The request carries only the business code and token; the reply arrives later in succeed
        // or failure below.
        NetworkChallenge.verificationType(SauronVTypeReqProto.SauronVTypeReq.newBuilder()
                .setSecCode(code)
                .setSecToken(token)
                .build(), new NetworkCallbackChallenge() {
            @Override
            public void succeed(byte[] protoResponse) {

                try {
                    SauronVTypeRespProto.SauronVTypeResp vtypeResp = SauronVTypeRespProto.SauronVTypeResp.parseFrom(protoResponse);

                    // A server code of "0" selects a challenge, while "3000" and "4000" map to the
                    // system and missing-header ResultChallenge errors.
                    if (vtypeResp.getCode().equals("0")) {

                        // vType is compared as a string, so only exactly "1", "2" or "3" start a
                        // challenge; anything else is reported as a parameter fault.
                        switch (vtypeResp.getVType()) {
                            case "1":
                                //封禁操作
                                AppInfo.setChallengeType("封禁操作");

                                String param = vtypeResp.getParams();
                                String url;
                                try {
                                    // params is read as JSON with a url field. Both a missing
                                    // field and malformed JSON end as "", which leads to the
                                    // parameter-fault branch.
                                    url = new JSONObject(param).optString("url","");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    url = "";
                                }
                                if (! url.equals("")) {

                                    Intent intent = new Intent();
                                    intent.putExtra("url",url);
                                    intent.setClass(context, WebviewActivity.class);
                                    // Starting an activity from a non-Activity context requires
                                    // FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in its
                                    // own task.
                                    if (!(context instanceof Activity)) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    context.startActivity(intent);
                                }else {
                                    callback.failure(ResultChallenge.NETWOEK_PARAMETER_FAULT.getCode(),ResultChallenge.NETWOEK_PARAMETER_FAULT.getMessage());
                                }
                                break;
                            case "2":
                                //登录校验
                                AppInfo.setChallengeType("登录挑战");

                                LoginVerify loginVerify = new LoginVerify(code,token,callback);
                                // The login challenge is handed to the host as a
                                // LoginChallengeCallback built from the same code and token;
                                // nothing else happens in this branch.
                                callback.getLoginTicket(loginVerify);
                                break;
                            case "3":
                                //验证码
                                AppInfo.setChallengeType("验证码挑战");

                                VerificationCodeChallenge verificationCodeChallenge = new VerificationCodeChallenge(code, token);
                                // The captcha only shows if context is an Activity;
                                // VerificationCodeChallenge reports BUSINESS_DATA_FAULT otherwise.
                                verificationCodeChallenge.arouseVerificationCode(context, callback);
                                break;
                            default:
                                AppInfo.setChallengeType("挑战类型错误");

                                callback.failure(ResultChallenge.NETWOEK_PARAMETER_FAULT.getCode(),ResultChallenge.NETWOEK_PARAMETER_FAULT.getMessage());
                        }

                    } else if (vtypeResp.getCode().equals("3000")) {
                        callback.failure(ResultChallenge.NETWOEK_FAULT_SYSTEM_ERROR.getCode(), ResultChallenge.NETWOEK_FAULT_SYSTEM_ERROR.getMessage());
                    } else if (vtypeResp.getCode().equals("4000")) {
                        callback.failure(ResultChallenge.NETWOEK_FAULT_MISS_ERROR.getCode(), ResultChallenge.NETWOEK_FAULT_MISS_ERROR.getMessage());
                    }
                } catch (InvalidProtocolBufferException e) {

                    // An unparsable reply is reported with a literal "-1" and the parser's message
                    // rather than a ResultChallenge code, so no error log is uploaded for it.
                    callback.failure("-1",e.getMessage());
                }
            }

            @Override
            public void failure(ResultChallenge resultChallenge) {

                // Whichever ResultChallenge NetworkChallenge reports (network, signature or
                // decode) is replaced here by NETWOEK_BACK_FAULT, code "6".
                callback.failure(ResultChallenge.NETWOEK_BACK_FAULT.getCode(), ResultChallenge.NETWOEK_BACK_FAULT.getMessage());
            }
        });
    }
}
