/*
 * Gives scripts in a V8 runtime one function, jsV8CallBack(String), which hands its argument to
 * the callback given at construction. The engine publishes this object under the global name
 * native.
 */
package com.dortefen.job.dynamicupdate.jsengine.v8;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;
import com.dortefen.job.dynamicupdate.protocol.JustWindow.OnJsV8CallBack;

public class JustWindow extends JustV8Object {

    private V8Object mV8Object;
    private OnJsV8CallBack onJsV8CallBack;

    public V8Object getV8Object() {
        return mV8Object;
    }

    public JustWindow(V8 runtime, OnJsV8CallBack onJsV8CallBack) {
        super(runtime);
        // Assigned after super(), so the field is still null while initV8Object runs. The check in
        // jsV8CallBack also covers a null callback.
        this.onJsV8CallBack = onJsV8CallBack;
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

    public void jsV8CallBack(String data) {
        if (null != onJsV8CallBack) {
            onJsV8CallBack.onCallBack(data);
        }
    }
}
