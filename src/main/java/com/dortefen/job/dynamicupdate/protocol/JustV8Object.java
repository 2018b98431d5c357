/*
 * Base for Java objects bridged into a V8 runtime. The constructor stores the runtime and then
 * calls initV8Object, and subclasses release what they built in clean.
 */
package com.dortefen.job.dynamicupdate.protocol;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;

/**
 * hybird基础类
 */
public abstract class JustV8Object {

    protected V8 mRuntime;
    protected V8Object mObject;

    public V8Object getObject() {
        return mObject;
    }

    public JustV8Object(V8 mRuntime) {
        this.mRuntime = mRuntime;
        // Runs before the subclass constructor body and field initializers, so subclass fields set
        // there are not yet available.
        initV8Object();
    }

    public abstract void clean();

    protected abstract void initV8Object();

}
