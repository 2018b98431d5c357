/*
 * Uses reflection to fetch the process's ActivityThread through its static currentActivityThread
 * method and overwrites its private mInstrumentation field with a new InstrumentationHook. Any
 * reflection failure is logged and the existing Instrumentation stays in place.
 */
package com.dortefen.wmda.autobury;

import android.content.Context;

import com.dortefen.wmda.util.LogUtil2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class InstrumentationInstaller {
    public static void hookInstrumentation(Context context) {
        try {
            Class<?> ActivityThread = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = ActivityThread.getDeclaredMethod("currentActivityThread");
            currentActivityThreadMethod.setAccessible(true);
            // The method is static, so it is invoked with a null receiver.
            Object currentActivityThread = currentActivityThreadMethod.invoke(null);

            Field mInstrumentationField = ActivityThread.getDeclaredField("mInstrumentation");
            mInstrumentationField.setAccessible(true);
            // Stores a fresh hook object, which from then on receives the lifecycle calls
            // dispatched through this field.
            mInstrumentationField.set(currentActivityThread, new InstrumentationHook(context));
        } catch (Exception ex) {
            LogUtil2.e("HookManager", "hook activity life failed", ex);
        }
    }
}
