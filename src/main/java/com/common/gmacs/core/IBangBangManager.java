package com.common.gmacs.core;

import java.util.HashMap;

/**
 * Requests that the IM server forwards to the BangBang service.
 */
public interface IBangBangManager {
    /**
     * params are the form fields sent with path, and the answer arrives in callback.
     */
    void requestSession(String path, String schemeId, int appId, int sdkVersion, HashMap<String, String> params, BangBangManager.RequestCb callback);
}
