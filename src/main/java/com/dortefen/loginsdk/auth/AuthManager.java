package com.dortefen.loginsdk.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.dortefen.loginsdk.auth.bean.AuthRouteBean;
import com.dortefen.loginsdk.auth.bean.ResponseAuthBean;
import com.dortefen.loginsdk.auth.provider.AuthProviderActivity;
import com.dortefen.loginsdk.internal.InternalDispatcher;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.AuthInfoBean;
import com.dortefen.loginsdk.model.AuthSchemeBean;
import com.dortefen.loginsdk.model.BeanUtils;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * App-to-app authorisation. The passport's auth config lists the apps that take part (their
 * source, schemes, packages and signature digests); it is kept on disk and fetched again at start.
 * As the authorising app this keeps the pending request that another app sent
 * (passportsdk://...auth?params=) and sends the answer back to that app's scheme; as the asking
 * app it hands the answer it receives to the login listeners (event -17).
 * The params of both directions are Base64 (URL-safe) of a JSON object.
 */
public class AuthManager {
    private static final String TAG = "AuthManager";
    private static final String PREFS = "loginsdk_auth_config";
    private static final String KEY_SCHEMES = "schemes";
    private static final AuthManager INSTANCE = new AuthManager();

    /**
     * Read and written only inside synchronized methods, because setSchemes runs both from
     * initAuthConfig and from the fetch callback.
     */
    private final List<AuthSchemeBean> schemes = new ArrayList<>();
    /**
     * Holds at most one pending request. A new request replaces it, and callbackAuthTokenFinished
     * takes and clears it.
     */
    private AuthRouteBean requestAuthBean;

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    /** Loads the auth config saved by the last fetch. */
    public void initAuthConfig() {
        String saved = prefs().getString(KEY_SCHEMES, null);
        // A missing or unparsable saved config leaves the list in memory as it is.
        if (!TextUtils.isEmpty(saved)) {
            try {
                setSchemes(BeanUtils.decodeAuthSchemes(new JSONArray(saved)));
            } catch (Exception e) {
                LOGGER.d(TAG, "initAuthConfig: bad saved config", e);
            }
        }
    }

    /** Fetches the auth config from the passport and saves it. */
    public void fetchAuthConfig() {
        RequestManager.gatewayAuthInit(LoginSettings.APP_ID, LoginSettings.appKey, new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean bean) {
                // Only a successful answer that carries a scheme list replaces the config in
                // memory and on disk; a failed fetch keeps the saved one.
                if (bean != null && bean.isSucc() && bean.getSchemeBeans() != null) {
                    setSchemes(bean.getSchemeBeans());
                    JSONArray array = new JSONArray();
                    for (AuthSchemeBean scheme : bean.getSchemeBeans()) {
                        JSONObject json = new JSONObject();
                        scheme.encode(json);
                        array.put(json);
                    }
                    // Stored as a JSON array of each scheme's encode output, the text that
                    // initAuthConfig parses at start.
                    prefs().edit().putString(KEY_SCHEMES, array.toString()).apply();
                }
            }

            @Override
            public void onError(Exception e) {
                LOGGER.d(TAG, "fetchAuthConfig failed", e);
            }
        }).start();
    }

    private synchronized void setSchemes(List<AuthSchemeBean> list) {
        schemes.clear();
        schemes.addAll(list);
    }

    /** The scheme of the app that the given source (its app name or auth app id) names. */
    public synchronized AuthSchemeBean getAuthScheme(String authSource) {
        if (TextUtils.isEmpty(authSource)) {
            return null;
        }
        for (AuthSchemeBean scheme : schemes) {
            // Matches on either the app name or the auth app id; the first match in config order
            // wins.
            if (authSource.equals(scheme.getAppName()) || authSource.equals(scheme.getAuthAppId())) {
                return scheme;
            }
        }
        return null;
    }

    public boolean isSupportAuth(String authSource) {
        return getAuthScheme(authSource) != null;
    }

    /**
     * Whether the authorising app of this source is installed with the signature the config names.
     * Throws when the package is not installed.
     */
    public boolean isSupportAuthForPackage(String authSource) throws Exception {
        AuthSchemeBean scheme = getAuthScheme(authSource);
        // Without a provider package in the config the answer is false, and the package manager is
        // never asked.
        if (scheme == null || TextUtils.isEmpty(scheme.getProviderPackageName())) {
            return false;
        }
        // getPackageInfo throws when the package is not installed; this method passes the
        // exception on to the caller.
        String md5 = signatureMd5(LoginSettings.appContext, scheme.getProviderPackageName());
        // An empty configured digest accepts any signature. The comparison ignores case, since
        // signatureMd5 returns lowercase hex.
        return TextUtils.isEmpty(scheme.getProviderMd5Sign()) || scheme.getProviderMd5Sign().equalsIgnoreCase(md5);
    }

    public AuthRouteBean getRequestAuthBean() {
        return requestAuthBean;
    }

    /** Another app asks this one to authorise: keeps its request and opens the authorisation page. */
    public void handleRequestAuthData(String encryptData) {
        JSONObject json = decode(encryptData);
        // A request that cannot be decoded, or that lacks authsource, clears any pending request
        // and is reported as failed with code -1. No page opens then.
        if (json == null || TextUtils.isEmpty(json.optString("authsource"))) {
            requestAuthBean = null;
            ResponseAuthBean error = new ResponseAuthBean();
            error.setCode(-1);
            error.setMsg("授权失败");
            com.dortefen.loginsdk.internal.Dispatcher2.notifyAuthTokenFinished(false, error.getMsg(), error);
            return;
        }
        requestAuthBean = new AuthRouteBean(json.optString("authsource"), json.optString("apptoken"));
        Intent intent = new Intent(LoginSettings.appContext, AuthProviderActivity.class);
        // NEW_TASK is needed because the start comes from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LoginSettings.appContext.startActivity(intent);
    }

    /** The authorising app answered this one: the result goes to the login listeners. */
    public void handleResponseAuthData(String encryptData) {
        JSONObject json = decode(encryptData);
        AuthInfoBean bean = new AuthInfoBean();
        if (json == null) {
            // An answer that cannot be decoded is reported as -135 with its mapped message. The
            // success flag follows only whether the JSON decoded, not any code inside it.
            bean.setCode(-135);
            bean.setMsg(com.dortefen.loginsdk.utils.ErrorCode.getErrorMsg(-135));
        } else {
            bean.decode(json);
        }
        InternalDispatcher.notifyCallback(InternalDispatcher.CALLBACK_TYPE_MINUS_SEVENTEEN, json != null, bean.getMsg(), bean);
    }

    /** Sends the answer of the pending request back to the asking app's scheme. */
    public void callbackAuthTokenFinished(ResponseAuthBean bean) {
        // Taken and cleared before anything else, so each request gets at most one answer, even
        // when sending fails or there is no scheme.
        AuthRouteBean request = requestAuthBean;
        requestAuthBean = null;
        if (bean == null || request == null) {
            return;
        }
        AuthSchemeBean scheme = getAuthScheme(request.getReceiverSource());
        if (scheme == null || TextUtils.isEmpty(scheme.getReceiverScheme())) {
            LOGGER.d(TAG, "callbackAuthTokenFinished: no scheme for " + request.getReceiverSource());
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("authcode", bean.getAuthCode());
            data.put("state", bean.getState());
            JSONObject json = new JSONObject();
            json.put("code", bean.getCode());
            json.put("msg", bean.getMsg());
            json.put("data", data);
            // URL_SAFE with NO_WRAP gives text with no '+', '/' or line breaks, which can stand in
            // the query without escaping.
            String params = Base64.encodeToString(json.toString().getBytes("UTF-8"),
                    Base64.URL_SAFE | Base64.NO_WRAP);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme.getReceiverScheme() + "?params=" + params));
            // With a package set, only that app can receive the intent.
            if (!TextUtils.isEmpty(scheme.getReceiverPackageName())) {
                intent.setPackage(scheme.getReceiverPackageName());
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LoginSettings.appContext.startActivity(intent);
        } catch (Exception e) {
            LOGGER.d(TAG, "callbackAuthTokenFinished failed", e);
        }
    }

    private static JSONObject decode(String encryptData) {
        if (TextUtils.isEmpty(encryptData)) {
            return null;
        }
        try {
            // Uri.decode first undoes any percent-encoding the value picked up in the URI. Then
            // comes URL-safe Base64 and then UTF-8 JSON; any failure along the way gives null.
            return new JSONObject(new String(Base64.decode(Uri.decode(encryptData), Base64.URL_SAFE), "UTF-8"));
        } catch (Exception e) {
            LOGGER.d(TAG, "bad auth data", e);
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    private static String signatureMd5(Context context, String packageName) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        StringBuilder hex = new StringBuilder();
        // With no signature the result is "", which never equals a non-empty configured digest.
        if (info.signatures != null && info.signatures.length > 0) {
            Signature signature = info.signatures[0];
            // Only the first signature is hashed. %02x writes each byte as two lowercase hex
            // digits, e.g. byte 0x0A as "0a", so 32 characters in all.
            for (byte b : MessageDigest.getInstance("MD5").digest(signature.toByteArray())) {
                hex.append(String.format("%02x", b));
            }
        }
        return hex.toString();
    }

    private static SharedPreferences prefs() {
        return LoginSettings.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
