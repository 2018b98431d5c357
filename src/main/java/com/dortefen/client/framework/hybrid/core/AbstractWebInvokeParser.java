package com.dortefen.client.framework.hybrid.core;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.hybrid.life.LifeType;

/**
 * The handler of one page command (registered with HybridMgr under its name): parse reads the
 * command's JSON, invoke does the work and answers through callbackWeb. A handler may follow its
 * screen's life or wait for the result of a screen it started.
 */
public abstract class AbstractWebInvokeParser<T> {

    /**
     * HybridMgr passes this same WebContext to invoke.
     */
    protected final WebContext webContext;

    public AbstractWebInvokeParser(WebContext context) {
        this.webContext = context;
    }

    /**
     * Gets "{}" when the command has no arguments. An exception thrown here makes HybridMgr report
     * the command as unhandled.
     */
    public abstract T parse(String json);

    /**
     * @return true when the command was handled
     */
    public abstract boolean invoke(WebContext context, T data);

    public Activity getActivity() {
        return webContext.getActivity();
    }

    /**
     * The command's origin given at construction (for work that runs after invoke).
     */
    public WebContext getContext() {
        return webContext;
    }

    protected void callbackWeb(String result) {
        webContext.callbackWeb(result);
    }

    public interface OnLifeListener {
        void onLife(LifeType type);
    }

    /**
     * Calls listener at each step of the screen's life (the screen is a LifecycleOwner).
     */
    protected void registerOnActivityLifeListener(WebContext context, OnLifeListener listener) {
        Activity activity = context.getActivity();
        // A screen that is not a LifecycleOwner, or a null listener, means no events are ever
        // delivered.
        if (!(activity instanceof LifecycleOwner) || listener == null) {
            return;
        }
        ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                // Events with no LifeType, such as ON_ANY, are skipped.
                LifeType type = LifeType.of(event.name());
                if (type != null) {
                    listener.onLife(type);
                }
                // The listener still receives onDestroy; then the observer removes itself so it
                // does not outlive the screen.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    owner.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    /**
     * The result of the screen started with requestCode goes to the parser's onActivityResult
     * (the screen is a BaseActivity).
     */
    protected void registerOnActivityResultListener(int requestCode, WebContext context, AbstractWebInvokeParser<?> parser) {
        // On other screens the parser's onActivityResult is never called.
        if (!(context.getActivity() instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) context.getActivity();
        activity.addActivityResultListner(new PreferenceManager.OnActivityResultListener() {
            @Override
            public boolean onActivityResult(int code, int resultCode, Intent data) {
                // Other request codes are passed on so other listeners can take them.
                if (code != requestCode) {
                    return false;
                }
                // One use only: the listener is removed on the first matching result.
                activity.removeActivityResultListner(this);
                parser.onActivityResult(context, code, resultCode, data);
                return true;
            }
        });
    }

    /**
     * Does nothing by default; handlers that start a screen override it.
     */
    public void onActivityResult(WebContext context, int requestCode, int resultCode, Intent data) {
    }
}
