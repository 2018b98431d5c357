/*
 * Runs the first login check for a gateway challenge, handling the request and response as
 * LoginChallenge does except when the user is not logged in. In that case it creates a
 * LoginChallenge with the same code and token and hands it to the caller's loginChallenge
 * callback. The caller can then supply login headers for a second check, where a not-logged-in
 * result is reported as a failure.
 */
package com.dortefen.xxzl.sauron.challenge;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dortefen.xxzl.sauron.proto.SauronLoginCheckReqProto;
import com.dortefen.xxzl.sauron.proto.SauronLoginCheckRespProto;

import java.util.Map;
import java.util.Set;

public class LoginVerify implements LoginChallengeCallback {
    private String code;
    private String token;
    private SauronChallengeCallback sauronChallengeCallback;

    public LoginVerify(String code, String token, SauronChallengeCallback sauronChallengeCallback) {
        this.code = code;
        this.token = token;
        this.sauronChallengeCallback = sauronChallengeCallback;
    }

    /**
     * Takes the last non-null header entry, by map iteration order, as cookie name and ticket. A
     * null or empty map sends empty strings.
     */
    public void loginInfo(Map<String, String> headers, int bizId) {
        String cookieName = "";
        String ticket = "";
        if (headers != null && headers.size() != 0) {
            Set<String> headersKey = headers.keySet();
            for (String key : headersKey) {
                if (key != null && headers.get(key) != null) {
                    ticket = headers.get(key);
                    cookieName = key;
                }
            }
        }
        SauronLoginCheckReqProto.SauronLoginCheckReq sauronLoginCheckReq = SauronLoginCheckReqProto.SauronLoginCheckReq.newBuilder()
                .setSecCode(code)
                .setSecToken(token)
                .setBizId(bizId)
                .setCookieName(cookieName)
                .setTicket(ticket).build();

        String finalCookieName = cookieName;
        String finalTicket = ticket;
        NetworkChallenge.sauronLoginCheck(sauronLoginCheckReq, finalCookieName, finalTicket, new NetworkCallbackChallenge() {
            @Override
            public void succeed(byte[] bytes) {
                SauronLoginCheckRespProto.SauronLoginCheckResp sauronLoginCheckResp = null;
                try {
                    // Unparseable bytes are reported as a system error. The return keeps the null
                    // response from being read below.
                    sauronLoginCheckResp = SauronLoginCheckRespProto.SauronLoginCheckResp.parseFrom(bytes);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    sauronChallengeCallback.failure(ResultChallenge.NETWOEK_FAULT_SYSTEM_ERROR.getCode(),
                            ResultChallenge.NETWOEK_FAULT_SYSTEM_ERROR.getMessage());
                    return;
                }
                if (sauronLoginCheckResp.getCode().equals("0")) {
                    //响应码为0时再检查登录状态
                    if (sauronLoginCheckResp.getLoginStatus().equals("0")) {
                        sauronChallengeCallback.succeed(ResultChallenge.SUCCESS.getCode(), ResultChallenge.SUCCESS.getMessage());
                    } else {
                        // The new object reuses this code and token, so the follow-up check
                        // targets the same challenge.
                        LoginChallenge loginChallenge = new LoginChallenge(code, token, sauronChallengeCallback);
                        sauronChallengeCallback.loginChallenge(loginChallenge);
                    }
                } else if (sauronLoginCheckResp.getCode().equals("3000")) {
                    sauronChallengeCallback.failure(ResultChallenge.NETWOEK_FAULT_SYSTEM_ERROR.getCode(),
                            ResultChallenge.NETWOEK_FAULT_SYSTEM_ERROR.getMessage());
                } else if (sauronLoginCheckResp.getCode().equals("4000")) {
                    // Code 4000 maps to NETWOEK_FAULT_MISS_ERROR, while 3000 above maps to the
                    // system error.
                    sauronChallengeCallback.failure(ResultChallenge.NETWOEK_FAULT_MISS_ERROR.getCode(),
                            ResultChallenge.NETWOEK_FAULT_MISS_ERROR.getMessage());
                }

            }

            @Override
            public void failure(ResultChallenge result) {
                // Transport failures forward the ResultChallenge's code and message unchanged.
                sauronChallengeCallback.failure(result.getCode(), result.getMessage());
            }
        });
    }
}
