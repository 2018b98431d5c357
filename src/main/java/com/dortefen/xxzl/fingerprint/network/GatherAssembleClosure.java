/*
 * Callable task holding a GatherAssemble, a context and a UniversalCallBack; its constructor and
 * call pass this object and a fixed integer to JniLib1682500762, and call returns the String that
 * comes back.
 */
package com.dortefen.xxzl.fingerprint.network;

import android.content.Context;

import com.fort.andJni.JniLib1682500762;
import com.dortefen.xxzl.fingerprint.UniversalCallBack;

import java.util.concurrent.Callable;

class GatherAssembleClosure implements Callable<String> {
    UniversalCallBack val$callBack;
    GatherAssemble this$0;
    Context val$context;

    GatherAssembleClosure(GatherAssemble gatherAssemble, Context context, UniversalCallBack universalCallBack) {
        JniLib1682500762.cV(new Object[]{this, gatherAssemble, context, universalCallBack, 173});
    }

    public String call() throws Exception {
        return (String) JniLib1682500762.cL(new Object[]{this, 172});
    }
}
