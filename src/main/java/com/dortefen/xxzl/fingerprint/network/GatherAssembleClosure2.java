/*
 * NetworkCallback tied to a GatherAssemble, a context and the caller's UniversalCallBack, kept in
 * val$universalCallBack. No Java code assigns these fields; the constructor, succeed and failure
 * each pass this object, their arguments and a fixed integer to JniLib1682500762.cV.
 */
package com.dortefen.xxzl.fingerprint.network;

import android.content.Context;

import com.fort.andJni.JniLib1682500762;
import com.dortefen.xxzl.fingerprint.UniversalCallBack;

import java.util.concurrent.ConcurrentHashMap;

class GatherAssembleClosure2 implements NetworkCallback {
    UniversalCallBack val$universalCallBack;
    GatherAssemble this$0;
    Context val$context;

    GatherAssembleClosure2(GatherAssemble gatherAssemble, Context context, UniversalCallBack universalCallBack) {
        JniLib1682500762.cV(new Object[]{this, gatherAssemble, context, universalCallBack, 176});
    }

    public void succeed(String url, ConcurrentHashMap<String, String> map, NetworkResult networkResult) {
        JniLib1682500762.cV(new Object[]{this, url, map, networkResult, 175});
    }

    public void failure(String url, NetworkResult networkResult) {
        JniLib1682500762.cV(new Object[]{this, url, networkResult, 174});
    }
}
