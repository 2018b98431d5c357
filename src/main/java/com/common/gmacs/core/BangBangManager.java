package com.common.gmacs.core;

import com.dortefen.wchat.api.Define;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * BangBang requests of one client: the parameters go as one JSON body, the answer comes back as
 * the server sent it.
 */
public class BangBangManager extends InternalProxy implements IBangBangManager {

    BangBangManager() {
    }

    void attachClient(WChatClient client) {
        initClient(client);
    }

    /**
     * The callback, if any, is called once: at once with ERROR_CONNECTION_INVALID when the client
     * is not ready, otherwise with the server's code, message and raw data.
     */
    @Override
    public void requestSession(String path, String schemeId, int appId, int sdkVersion, HashMap<String, String> params, final RequestCb callback) {
        if (!isClientReady()) {
            if (callback != null) {
                callback.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null);
            }
            return;
        }
        JSONObject body = new JSONObject();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                try {
                    // With org.json a null value removes the key instead of storing null.
                    body.put(entry.getKey(), entry.getValue());
                } catch (org.json.JSONException e) {
                    // a null key is left out
                }
            }
        }
        // Null or empty params are sent as the body "{}".
        getUniversalToolsImp().requestSessionWithBangBang(path, schemeId, appId, sdkVersion, body.toString(), new Define.RequestSessionCb() {
            @Override
            public void done(Define.ErrorInfo errorInfo, String data) {
                if (callback != null) {
                    callback.done(errorInfo.getErrorCode(), errorInfo.getErrorMessage(), data);
                }
            }
        });
    }

    public interface RequestCb {
        void done(int errorCode, String errorMessage, String data);
    }
}
