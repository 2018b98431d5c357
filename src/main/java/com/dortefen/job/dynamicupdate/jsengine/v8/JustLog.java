/*
 * Exposes Android logging to scripts running in a V8 runtime. During construction the base class
 * calls initV8Object, which builds a V8 object whose functions i, d, v, w, e and l forward a tag
 * and a message to LogProxy. The engine publishes that object to scripts, and clean() releases its
 * native handle.
 */
package com.dortefen.job.dynamicupdate.jsengine.v8;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;
import com.dortefen.bangjob.permission.LogProxy;

/**
 * 供js调用的日志对象
 */

public class JustLog extends JustV8Object {


    /**
     * Set in initV8Object, which runs from the base constructor before this class's constructor
     * body.
     */
    private V8Object mV8Object;

    public V8Object getV8Object() {
        return mV8Object;
    }

    public JustLog(V8 runtime) {
        super(runtime);
    }

    @Override
    public void clean() {
        mV8Object.release();
    }

    /**
     * 注册供js调用的日志方法
     */
    @Override
    protected void initV8Object() {
        mV8Object = new V8Object(mRuntime);
        // Each registration binds a JavaScript function name to the Java method of the same name
        // taking two Strings, so a script calls JSLog.i(tag, message).
        mV8Object.registerJavaMethod(this, "i", "i", new Class<?>[]{String.class, String.class});
        mV8Object.registerJavaMethod(this, "d", "d", new Class<?>[]{String.class, String.class});
        mV8Object.registerJavaMethod(this, "v", "v", new Class<?>[]{String.class, String.class});
        mV8Object.registerJavaMethod(this, "w", "w", new Class<?>[]{String.class, String.class});
        mV8Object.registerJavaMethod(this, "e", "e", new Class<?>[]{String.class, String.class});
        mV8Object.registerJavaMethod(this, "l", "l", new Class<?>[]{String.class, String.class});
    }

    public void i(String tag, String message) {
        LogProxy.i(tag, message);
    }

    public void d(String tag, String message) {
        LogProxy.d(tag, message);
    }

    public void v(String tag, String message) {
        LogProxy.v(tag, message);
    }

    public void w(String tag, String message) {
        LogProxy.w(tag, message);
    }

    public void e(String tag, String message) {
        LogProxy.e(tag, message);
    }

    /**
     * 长日志按2000字符分段输出
     */
    public void l(String tag, String message) {
        // The message is logged at info level in full 2000-character chunks, then any shorter
        // tail. For example, 4500 characters give 0–2000, then 2000–4000, then the last 500.
        int length = message.length();
        int max = 2000;
        int maxCnt = length / max;
        if (maxCnt > 0) {
            for (int i = 0; i < maxCnt; i++) {
                LogProxy.i(tag, message.substring(i * max, (i + 1) * max));
            }
            int remain = length % max;
            // A length that is an exact multiple of 2000, such as 4000, leaves no tail, so logging
            // stops after the chunks.
            if (remain <= 0) {
                return;
            } else {
                message = message.substring(maxCnt * max, length);
            }
        }
        // Messages shorter than 2000 characters reach here unchanged and are logged in one call.
        LogProxy.i(tag, message);
    }

}
