/*
 * Network callback that configInfoDisposeAndGather creates for the configInfo request; it keeps
 * the caller's UniversalCallBack in val$universalCallBack alongside the outer instance and
 * context. Both result methods forward the url, the result map, the NetworkResult and a fixed
 * integer to JniLib1682500762.cV.
 */
package com.dortefen.xxzl.fingerprint.network;

import android.content.Context;

import com.fort.andJni.JniLib1682500762;
import com.dortefen.xxzl.fingerprint.UniversalCallBack;

import java.util.concurrent.ConcurrentHashMap;

class ConfigInfoAssemble$3 implements NetworkCallback {
    UniversalCallBack val$universalCallBack;
    ConfigInfoAssemble this$0;
    Context val$context;

    ConfigInfoAssemble$3(ConfigInfoAssemble configInfoAssemble, Context context, UniversalCallBack universalCallBack) {
        JniLib1682500762.cV(new Object[]{this, configInfoAssemble, context, universalCallBack, 168});
    }

    public void succeed(String url, ConcurrentHashMap<String, String> map, NetworkResult networkResult) {
        JniLib1682500762.cV(new Object[]{this, url, map, networkResult, 167});
    }

    public void failure(String url, NetworkResult networkResult) {
        JniLib1682500762.cV(new Object[]{this, url, networkResult, 166});
    }
}
