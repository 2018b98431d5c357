/*
 * Network callback that configInfoDispose creates; unlike ConfigInfoAssemble$3 it is built without
 * the caller's UniversalCallBack and stores only the outer instance and context. Its constructor,
 * succeed and failure all pass their arguments to JniLib1682500762.cV.
 */
package com.dortefen.xxzl.fingerprint.network;

import android.content.Context;

import com.fort.andJni.JniLib1682500762;

import java.util.concurrent.ConcurrentHashMap;

class ConfigInfoAssemble$4 implements NetworkCallback {
    ConfigInfoAssemble this$0;
    Context val$context;

    ConfigInfoAssemble$4(ConfigInfoAssemble configInfoAssemble, Context context) {
        JniLib1682500762.cV(new Object[]{this, configInfoAssemble, context, 171});
    }

    public void succeed(String url, ConcurrentHashMap<String, String> map, NetworkResult networkResult) {
        JniLib1682500762.cV(new Object[]{this, url, map, networkResult, 170});
    }

    public void failure(String url, NetworkResult networkResult) {
        JniLib1682500762.cV(new Object[]{this, url, networkResult, 169});
    }
}
