package com.dortefen.job.dynamicupdate.jsengine;

import android.content.Context;

import com.dortefen.job.dynamicupdate.protocol.JustWindow;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A JavaScript engine of the dynamic pages: scripts run one after another on the engine's own
 * thread, and the page script's calls to native come back through the callback.
 */
public abstract class AbsJSEngine {

    /**
     * One thread for the engine's whole life. Tasks submitted here run in submission order and
     * never in parallel.
     */
    private final ExecutorService jsExecutor = Executors.newSingleThreadExecutor();

    public ExecutorService getJsExecutor() {
        return jsExecutor;
    }

    /**
     * How a task reaches the script thread is up to each engine.
     */
    public abstract void execute(Runnable task);

    public abstract void initEngine(Context context, JustWindow.OnJsV8CallBack jsCallback);

    public abstract void executeScript(String script);

    public abstract void destroy();

    public abstract boolean isDestroy();
}
