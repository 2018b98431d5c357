/*
 * Task that getConfigInfo schedules with no delay; like ConfigInfoAssemble$1 it keeps the outer
 * instance, the context and the callback, and its constructor and call forward this object plus a
 * fixed integer to JniLib1682500762.
 */
package com.dortefen.xxzl.fingerprint.network;

import android.content.Context;

import com.fort.andJni.JniLib1682500762;
import com.dortefen.xxzl.fingerprint.UniversalCallBack;

import java.util.concurrent.Callable;

class ConfigInfoAssemble$2 implements Callable<String> {
    UniversalCallBack val$callBack;
    ConfigInfoAssemble this$0;
    Context val$context;

    ConfigInfoAssemble$2(ConfigInfoAssemble configInfoAssemble, Context context, UniversalCallBack universalCallBack) {
        JniLib1682500762.cV(new Object[]{this, configInfoAssemble, context, universalCallBack, 165});
    }

    public String call() throws Exception {
        return (String) JniLib1682500762.cL(new Object[]{this, 164});
    }
}
