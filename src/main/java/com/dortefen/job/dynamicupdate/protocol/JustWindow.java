/*
 * Exposes one JS function, jsV8CallBack, which passes the string it receives to an OnJsV8CallBack
 * listener. This is how script code sends data back to native code.
 */
package com.dortefen.job.dynamicupdate.protocol;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;

/**
 * hybird基础类
 * <br><b>Description</b><p>
 * jsV8CallBack：Js调用JavaCode调用回调
 * </p>
 */

public class JustWindow extends JustV8Object {

    private OnJsV8CallBack onJsV8CallBack;

    public JustWindow(V8 mRuntime, OnJsV8CallBack onJsV8CallBack) {
        super(mRuntime);
        // The listener is assigned only after super(), so it is still null while initV8Object
        // runs; it is not needed until JS calls in.
        this.onJsV8CallBack = onJsV8CallBack;
    }

    /**
     * No initializer, so the value set in initV8Object survives the constructor.
     */
    private V8Object mV8Object;

    public V8Object getV8Object() {
        return mV8Object;
    }

    @Override
    protected void initV8Object() {
        mV8Object = new V8Object(mRuntime);
        mV8Object.registerJavaMethod(this, "jsV8CallBack", "jsV8CallBack", new Class<?>[]{String.class});
    }

    @Override
    public void clean() {
        mV8Object.release();
    }

    /**
     * Js调用JavaCode调用回调
     * @param data js传入的数据
     */
    public void jsV8CallBack(String data) {
        // With no listener set, calls from JS are dropped without any effect.
        if (null != onJsV8CallBack)
            onJsV8CallBack.onCallBack(data);
    }

    public interface OnJsV8CallBack {
        void onCallBack(String data);
    }
}
