/*
 * Task that CheckAssemble.checkInfoGather schedules on the shared executor; its constructor and
 * call pass this object, their arguments and a fixed integer to JniLib1682500762.
 */
package com.dortefen.xxzl.fingerprint.network;

import android.content.Context;

import com.fort.andJni.JniLib1682500762;

import java.util.concurrent.Callable;

class CheckAssemble$1 implements Callable<String> {
    /**
     * Outer instance and context the task was built with.
     */
    CheckAssemble this$0;
    Context val$context;

    CheckAssemble$1(CheckAssemble checkAssemble, Context context) {
        JniLib1682500762.cV(new Object[]{this, checkAssemble, context, 157});
    }

    public String call() throws Exception {
        return (String) JniLib1682500762.cL(new Object[]{this, 156});
    }
}
