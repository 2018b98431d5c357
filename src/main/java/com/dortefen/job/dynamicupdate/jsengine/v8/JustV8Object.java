/*
 * Base for Java objects exposed to V8. The constructor stores the runtime and then calls
 * initV8Object, before any subclass constructor body runs.
 */
package com.dortefen.job.dynamicupdate.jsengine.v8;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;

public abstract class JustV8Object {

  protected V8Object mObject;

  public V8Object getObject() {
    return mObject;
  }

  protected V8 mRuntime;

  public JustV8Object(V8 runtime) {
    this.mRuntime = runtime;
    initV8Object();
  }

  protected abstract void initV8Object();

  public abstract void clean();
}
