/*
 * Builds a POST request whose parameters are stamped with the current time and signed before being
 * wrapped in a request body. The caller's map is modified in place, gaining timestamp and sign
 * entries.
 */
package com.dortefen.xxzl.ianus.fastlogin.net;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.dortefen.xxzl.ianus.fastlogin.util.SdkConfig;

public class SignedPostRequest extends HttpRequest {

    private String url;
    private RequestBody body;

    public SignedPostRequest(String url, HashMap<String, String> params) {
        signParams(params);
        this.url = url;
        body = new RequestBody(params);
    }

    private void signParams(HashMap<String, String> params) {
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));

        // Values are joined in sorted key order, without keys. For example, storeId "s1" and
        // timestamp "123" give "s1123". The timestamp is added first so it is signed, and sign is
        // added after, so it is not part of the signed string.
        List<String> names = new ArrayList(params.keySet());
        Collections.sort(names);

        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            sb.append(params.get(name));
        }

        String sign = SdkConfig.getInstance().computeSign(sb.toString());
        params.put("sign", sign);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public HashMap getHeaders() {
        // No extra headers are supplied for this request.
        return null;
    }

    @Override
    public byte[] getBody() {
        return body.toBytes();
    }
}
