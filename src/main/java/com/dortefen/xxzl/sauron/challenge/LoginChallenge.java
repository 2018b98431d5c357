/*
 * Sends a login check for a gateway challenge and maps the server's answer onto the caller's
 * SauronChallengeCallback. loginInfo takes the cookie name and ticket from the given headers,
 * builds a SauronLoginCheckReq with the stored code, token and bizId, and sends it through
 * NetworkChallenge. A response with code 0 and login status 0 is a success, and any other login
 * status is a login check failure. Codes 3000 and 4000 map to the system and missing errors.
 */
package com.dortefen.xxzl.sauron.challenge;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dortefen.xxzl.sauron.proto.SauronLoginCheckReqProto;
import com.dortefen.xxzl.sauron.proto.SauronLoginCheckRespProto;

import java.util.Map;
import java.util.Set;

public class LoginChallenge implements LoginChallengeCallback {
    /**
     * Gateway code and token from the challenged response, copied into every request this object
     * sends.
     */
    private String code;
    private String token;
    private SauronChallengeCallback sauronChallengeCallback;

    public LoginChallenge(String code, String token, SauronChallengeCallback sauronChallengeCallback) {
        this.code = code;
        this.token = token;
        this.sauronChallengeCallback = sauronChallengeCallback;
    }

    @Override
    public void loginInfo(Map<String, String> headers, int bizId) {
        String cookieName = "";
        String ticket = "";
        // With a null or empty map, both values stay empty strings. Otherwise each entry with a
        // non-null key and value overwrites them, so with several entries the last one in the
        // map's iteration order wins.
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
                    // A body that cannot be parsed counts as a system error. The return keeps the
                    // code below from reading a null response.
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
                        sauronChallengeCallback.failure(ResultChallenge.LOGIN_CHECKOUT_FAULT.getCode(),
                                ResultChallenge.LOGIN_CHECKOUT_FAULT.getMessage());
                    }
                } else if (sauronLoginCheckResp.getCode().equals("3000")) {
                    sauronChallengeCallback.failure(ResultChallenge.NETWOEK_FAULT_SYSTEM_ERROR.getCode(),
                            ResultChallenge.NETWOEK_FAULT_SYSTEM_ERROR.getMessage());
                } else if (sauronLoginCheckResp.getCode().equals("4000")) {
                    sauronChallengeCallback.failure(ResultChallenge.NETWOEK_FAULT_MISS_ERROR.getCode(),
                            ResultChallenge.NETWOEK_FAULT_MISS_ERROR.getMessage());
                }

            }

            @Override
            public void failure(ResultChallenge result) {
                // Network failures pass the ResultChallenge's own code and message straight
                // through.
                sauronChallengeCallback.failure(result.getCode(), result.getMessage());
            }
        });

    }
}
