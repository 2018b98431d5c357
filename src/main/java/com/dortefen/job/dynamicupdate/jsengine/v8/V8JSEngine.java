/*
 * Runs scripts in a J2V8 runtime. initEngine queues creation of the runtime on getJsExecutor(),
 * with the globals native and JSLog and an engine variable. executeScript queues each script on
 * the same executor and logs any exception instead of throwing it.
 */
package com.dortefen.job.dynamicupdate.jsengine.v8;

import android.content.Context;

import com.eclipsesource.v8.V8;
import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.job.dynamicupdate.jsengine.AbsJSEngine;
import com.dortefen.job.dynamicupdate.protocol.JustWindow.OnJsV8CallBack;

public class V8JSEngine extends AbsJSEngine {

    public static final String TAG_V8_JS_ENGINE = "V8JSEngine";
    private V8 v8Runtime;
    private boolean isDestroyed = false;

    @Override
    public void execute(Runnable task) {
        getJsExecutor().execute(task);
    }

    @Override
    public void initEngine(Context context, OnJsV8CallBack jsCallback) {
        // Set again after the new runtime exists, because the destroy() call inside the task sets
        // the flag to true.
        isDestroyed = false;
        getJsExecutor().execute(() -> {
            // Reinitialising closes the previous runtime before creating a new one.
            if (null != v8Runtime) {
                destroy();
            }
            v8Runtime = V8.createV8Runtime();
            isDestroyed = false;

            JustWindow window = new JustWindow(v8Runtime, jsCallback);
            v8Runtime.add("native", window.getV8Object());
            // Lets scripts tell which engine they are running in.
            v8Runtime.executeScript("var engine='v8_engine'");

            JustLog log = new JustLog(v8Runtime);
            v8Runtime.add("JSLog", log.getV8Object());
        });
    }

    @Override
    public void executeScript(String script) {
        getJsExecutor().execute(() -> {
            try {
                v8Runtime.executeScript(script);
            } catch (Exception e) {
                LogProxy.e(TAG_V8_JS_ENGINE, "executeScript:", e);
            }
        });
    }

    @Override
    public void destroy() {
        v8Runtime.close();
        v8Runtime = null;
        isDestroyed = true;
    }

    @Override
    public boolean isDestroy() {
        return isDestroyed;
    }
}
