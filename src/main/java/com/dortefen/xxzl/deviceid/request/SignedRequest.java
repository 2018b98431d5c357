/*
 * Base class for the signed SDK calls. It holds the endpoint path, the key and secret, a cipher
 * keyed by the app key, and a sorted parameter map that subclasses fill. A subclass calls
 * fillCommonParams, adds its own fields, stores the result of sign under "signature", and finally
 * encodes the JSON through client. The TreeMap keeps keys sorted, so the same fields always
 * produce the same signed string whatever order they were inserted in.
 */
package com.dortefen.xxzl.deviceid.request;

import com.dortefen.deviceid.utils.DeviceIdStore;
import com.dortefen.deviceid.utils.StringUtils2;
import com.dortefen.xxzl.deviceid.crypto.CipherFactory;
import com.dortefen.xxzl.deviceid.crypto.XzCipher;
import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;
import com.dortefen.xxzl.security.XzSec;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public abstract class SignedRequest extends SdkRequest {

    private static final SecureRandom RANDOM = new SecureRandom();

    private String path;
    private String appKey;
    private String secret;
    protected XzCipher client = new XzCipher();
    protected TreeMap<String, String> params = new TreeMap<String, String>();
    protected String clientId = "2";

    /**
     * requestId is added here, so params is never empty when sign runs.
     */
    public SignedRequest(String appKey, String secret, String path) {
        this.appKey = appKey;
        client.setKey(appKey);
        params.put("requestId", StringUtils2.uuid);
        this.secret = secret;
        this.path = path;
    }

    @Override
    public String getUrl() {
        return "https://collect.service.example/api/v2/sdk" + path;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/octet-stream");
        return headers;
    }

    public TreeMap<String, String> fillCommonParams() {
        params.put("appkey", GetDeviceidTask.getKey());
        // RANDOM.nextInt(999999) yields 0 to 999998, and %06d zero-pads the result, so 123 becomes
        // "000123".
        params.put("nonce", String.format("%06d", RANDOM.nextInt(999999)));
        // When this returns null, the local clock is used and nettime is "0". Otherwise the server
        // value is used and nettime is "1".
        String nettime = fetchServerTime();
        if (nettime == null) {
            params.put("nettime", "0");
            params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        } else {
            params.put("timestamp", nettime);
            params.put("nettime", "1");
        }

        // Subclasses that need a different expiry overwrite this key after calling
        // fillCommonParams.
        params.put("expire", "180");
        params.put("ak", DeviceIdStore.getAk());
        params.put("sdkv", "2.4.8.7");
        return params;
    }

    public XzCipher getClient() {
        return client;
    }

    public String sign() {
        StringBuilder sb = new StringBuilder();
        try {
            // Joins the entries in key order as key=value&, skipping signature, so the result is
            // the same before and after the signature is stored. For example, {appkey=A,
            // nonce=000123} gives "appkey=A&nonce=000123&".
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if(entry.getKey().equals("signature"))
                    continue;
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            // Removes the trailing ampersand.
            sb.deleteCharAt(sb.length() - 1);
        } catch (Throwable e) {
        }
        StringBuffer url = null;
        try {
            // The text handed to XzSec.getSign combines the scheme, getMethod(), the host and
            // path, and the joined parameters. A subclass that overrides getMethod therefore
            // changes every signature.
            url = new StringBuffer("https");
            url.append(getMethod());
            url.append("collect.service.example/api/v2/sdk" + path);
            url.append("?");
            url.append(sb.toString());
        } catch (Throwable e) {
            url = new StringBuffer();
        }
        return XzSec.getSign(url.toString(), secret);
    }

    public CipherFactory.Codec newCipher() {
        // The offset is drawn from 0 to 29 on each call, so every call returns a codec built from
        // a new random byte.
        int offset = RANDOM.nextInt(30);
        return CipherFactory.createCipher((byte) offset);
    }

    @Override
    public String getMethod() {
        return "post";
    }
}
