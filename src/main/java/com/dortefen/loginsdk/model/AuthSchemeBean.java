/*
 * Carries the scheme, package name and signature of both sides of a third-party authorization,
 * plus the auth app id and the app name. decode copies each known key from a JSON object into its
 * field, and encode writes the same keys back. As a result, a bean round-trips through the two
 * methods for every field that holds text. Provider fields use the androidauth keys and receiver
 * fields use the androidcallback keys.
 */
package com.dortefen.loginsdk.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 三方授权双方的scheme、包名及签名信息
 */
public class AuthSchemeBean implements IBaseCommonBeanAction {
    /**
     * Every field starts null and is set only by decode or by its setter.
     */
    private String authAppId;
    private String providerScheme;
    private String providerPackageName;
    private String providerMd5Sign;
    private String receiverScheme;
    private String receiverPackageName;
    private String receiverMd5Sign;
    private String appName;

    @Override
    public void decode(JSONObject data) {
        // A null object or a missing key leaves the field unchanged, so decoding over a filled
        // bean only updates the keys present.
        if (data != null) {
            if (data.has("authappid")) {
                setAuthAppId(data.optString("authappid"));
            }

            // 授权方
            if (data.has("androidauthscheme")) {
                setProviderScheme(data.optString("androidauthscheme"));
            }
            if (data.has("androidauthpackagename")) {
                setProviderPackageName(data.optString("androidauthpackagename"));
            }
            // Signatures and package names are stored as given; this class does not compare them
            // with anything.
            if (data.has("androidauthmd5sign")) {
                setProviderMd5Sign(data.optString("androidauthmd5sign"));
            }

            // 回调方
            if (data.has("androidcallbackscheme")) {
                setReceiverScheme(data.optString("androidcallbackscheme"));
            }
            if (data.has("androidcallbackpackagename")) {
                setReceiverPackageName(data.optString("androidcallbackpackagename"));
            }
            if (data.has("androidcallbackmd5sign")) {
                setReceiverMd5Sign(data.optString("androidcallbackmd5sign"));
            }

            // 三方授权的应用名
            if (data.has("appname")) {
                setAppName(data.optString("appname"));
            }
        }
    }

    @Override
    public void encode(JSONObject data) {
        // encode adds keys to the caller's object rather than building a new one; a null object
        // means nothing is written.
        if (data != null) {
            // Only fields that are neither null nor of length 0 are written. For example, a bean
            // with only appName set gives one key, and decoding that output gives back appName
            // while the other fields stay null.
            if (!TextUtils.isEmpty(getAppName())) {
                // Each put has its own try, so a failure on one key is printed and the keys after
                // it are still written.
                try {
                    data.put("appname", getAppName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(getReceiverMd5Sign())) {
                try {
                    data.put("androidcallbackmd5sign", getReceiverMd5Sign());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(getReceiverPackageName())) {
                try {
                    data.put("androidcallbackpackagename", getReceiverPackageName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(getReceiverScheme())) {
                try {
                    data.put("androidcallbackscheme", getReceiverScheme());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Keys are written in the reverse of decode's order; this is harmless because decode
            // looks up each key by name.
            if (!TextUtils.isEmpty(getProviderMd5Sign())) {
                try {
                    data.put("androidauthmd5sign", getProviderMd5Sign());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(getProviderPackageName())) {
                try {
                    data.put("androidauthpackagename", getProviderPackageName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(getProviderScheme())) {
                try {
                    data.put("androidauthscheme", getProviderScheme());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(getAuthAppId())) {
                try {
                    data.put("authappid", getAuthAppId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getAuthAppId() {
        return authAppId;
    }

    public void setAuthAppId(String authAppId) {
        this.authAppId = authAppId;
    }

    public String getProviderScheme() {
        return providerScheme;
    }

    public void setProviderScheme(String providerScheme) {
        this.providerScheme = providerScheme;
    }

    public String getReceiverScheme() {
        return receiverScheme;
    }

    public void setReceiverScheme(String receiverScheme) {
        this.receiverScheme = receiverScheme;
    }

    public String getProviderPackageName() {
        return providerPackageName;
    }

    public void setProviderPackageName(String providerPackageName) {
        this.providerPackageName = providerPackageName;
    }

    public String getProviderMd5Sign() {
        return providerMd5Sign;
    }

    public void setProviderMd5Sign(String providerMd5Sign) {
        this.providerMd5Sign = providerMd5Sign;
    }

    public String getReceiverPackageName() {
        return receiverPackageName;
    }

    public void setReceiverPackageName(String packageName) {
        this.receiverPackageName = packageName;
    }

    public String getReceiverMd5Sign() {
        return receiverMd5Sign;
    }

    public void setReceiverMd5Sign(String receiverMd5Sign) {
        this.receiverMd5Sign = receiverMd5Sign;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
