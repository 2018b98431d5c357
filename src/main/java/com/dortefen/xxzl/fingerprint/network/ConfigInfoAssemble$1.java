/*
 * Task that getConfigInfoAndGather schedules with a 200-microsecond delay; it holds the outer
 * ConfigInfoAssemble, the context and the caller's callback, and both its constructor and call
 * pass this object and a fixed integer to JniLib1682500762.
 */
package com.dortefen.xxzl.fingerprint.network;

import android.content.Context;

import com.fort.andJni.JniLib1682500762;
import com.dortefen.xxzl.fingerprint.UniversalCallBack;

import java.util.concurrent.Callable;

class ConfigInfoAssemble$1 implements Callable<String> {
    UniversalCallBack val$callBack;
    ConfigInfoAssemble this$0;
    Context val$context;

    ConfigInfoAssemble$1(ConfigInfoAssemble configInfoAssemble, Context context, UniversalCallBack universalCallBack) {
        JniLib1682500762.cV(new Object[]{this, configInfoAssemble, context, universalCallBack, 163});
    }

    public String call() throws Exception {
        return (String) JniLib1682500762.cL(new Object[]{this, 162});
    }
}
