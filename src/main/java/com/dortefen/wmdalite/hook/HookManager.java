/*
 * Installs ActivityHookInstrumentation in the running process through reflection on the hidden
 * ActivityThread class, so activity resume and pause calls pass through it. hookActivityLifecycle
 * catches and logs any failure, including a refused hidden-API lookup, so the app keeps running
 * without the hook.
 */
package com.dortefen.wmdalite.hook;

import android.annotation.SuppressLint;
import android.app.Instrumentation;
import android.content.Context;

import com.dortefen.wmdalite.Core;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Hook manager
 */
public class HookManager {

    /**
     * Any reflection error is logged rather than thrown, so callers get no signal that the hook is
     * missing.
     */
    public static void hookActivityLifecycle(Context context) {
        try {
            getInstrumentationAndHook(context);
        } catch (Exception e) {
            Core.logError("HookManager", "hook activity life failed", e);
        }
    }

    /**
     * Replaces the Instrumentation of the current ActivityThread to observe activity resume and pause.
     */
    @SuppressLint("PrivateApi")
    private static void getInstrumentationAndHook(Context context)
            throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException,
            NoSuchFieldException {

        Class<?> mActivityThreadCls = Class.forName("android.app.ActivityThread");

        Method currentActivityThreadMethod = mActivityThreadCls.getDeclaredMethod("currentActivityThread");
        currentActivityThreadMethod.setAccessible(true);
        // A static method, so it is invoked with a null receiver; it returns the process's current
        // ActivityThread.
        Object curActivityThreadObj = currentActivityThreadMethod.invoke(null);
        Field mInstrumentationField = mActivityThreadCls.getDeclaredField("mInstrumentation");

        mInstrumentationField.setAccessible(true);

        // The current instrumentation is read before replacement and handed to the proxy as its
        // base.
        Instrumentation instrumentation = (Instrumentation) mInstrumentationField.get(curActivityThreadObj);

        ActivityHookInstrumentation proxy = new ActivityHookInstrumentation(context, instrumentation);

        // From this point the framework sends activity lifecycle calls to the proxy instead of the
        // original.
        mInstrumentationField.set(curActivityThreadObj, proxy);
    }
}
