/*
 * Holds the details of a third-party authorization page: the names and logos of the granting and
 * receiving apps, the authorization text, the returned auth code and state, and the receiver's
 * callback package name and signature. decode first lets the parent decode the outer object. It
 * then copies each known key of the nested data object into its field through the setters. encode
 * writes nothing.
 */
package com.dortefen.loginsdk.model;

import com.dortefen.loginsdk.log.LOGGER;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 三方授权页面信息协议
 */
public class AuthInfoBean extends PassportCommonBean {
    /**
     * Stays -1 unless the data object carries authstatus.
     */
    private int authStatus = -1;
    private String authDesc;
    private String authCode;
    private String state;
    private String providerLogo;
    private String providerName;
    private String receiverLogo;
    private String receiverName;
    private String receiverPackageName;
    private String receiverMd5Sign;

    @Override
    public void encode(JSONObject jsonObject) {
    }

    @Override
    public void decode(JSONObject jsonObject) {
        // The parent decode runs first, so it is not affected by any failure in the data block
        // below.
        super.decode(jsonObject);
        // jsonObject must not be null here, since has is called on it without a check.
        if (jsonObject.has("data")) {
            try {
                // getJSONObject throws JSONException when data is not a JSON object. The throw
                // comes before any setter, so every field below stays unset.
                JSONObject data = jsonObject.getJSONObject("data");
                if (data != null) {
                    if (data.has("authstatus")) {
                        setAuthStatus(data.optInt("authstatus"));
                    }

                    // mainauth keys fill the provider fields, acceptauth keys fill the receiver
                    // fields, and the androidcallback keys fill the receiver package name and
                    // signature.
                    if (data.has("mainauthname")) {
                        setProviderName(data.optString("mainauthname"));
                    }

                    if (data.has("mainauthlogo")) {
                        setProviderLogo(data.optString("mainauthlogo"));
                    }

                    if (data.has("acceptauthname")) {
                        setReceiverName(data.optString("acceptauthname"));
                    }

                    if (data.has("acceptauthlogo")) {
                        setReceiverLogo(data.optString("acceptauthlogo"));
                    }

                    if (data.has("authdesc")) {
                        setAuthDesc(data.optString("authdesc"));
                    }

                    if (data.has("authcode")) {
                        setAuthCode(data.optString("authcode"));
                    }

                    if (data.has("state")) {
                        setState(data.optString("state"));
                    }

                    // These two keys are the same ones AuthSchemeBean reads for its receiver side.
                    if (data.has("androidcallbackpackagename")) {
                        setReceiverPackageName(data.optString("androidcallbackpackagename"));
                    }

                    if (data.has("androidcallbackmd5sign")) {
                        setReceiverMd5Sign(data.optString("androidcallbackmd5sign"));
                    }
                }
            } catch (JSONException e) {
                // The error is only logged; decode returns normally and the caller gets the bean
                // with whatever values it already held.
                LOGGER.e("AuthInfoBean", "decode AuthInfoBean json error", e);
            }
        }
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getAuthDesc() {
        return authDesc;
    }

    public void setAuthDesc(String authDesc) {
        this.authDesc = authDesc;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getProviderLogo() {
        return providerLogo;
    }

    public void setProviderLogo(String providerLogo) {
        this.providerLogo = providerLogo;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getReceiverLogo() {
        return receiverLogo;
    }

    public void setReceiverLogo(String receiverLogo) {
        this.receiverLogo = receiverLogo;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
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
}
