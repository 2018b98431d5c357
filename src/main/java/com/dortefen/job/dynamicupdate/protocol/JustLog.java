/*
 * Makes Android logging callable from JavaScript running in a V8 runtime. Functions i, d, v, w, e
 * and l each take a tag and a message and forward them to Log. The superclass constructor calls
 * initV8Object, and clean releases the object it built.
 */
package com.dortefen.job.dynamicupdate.protocol;

import android.util.Log;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;

public class JustLog extends JustV8Object {

    /**
     * Has no initializer, so the object that initV8Object assigns during the superclass
     * constructor is not reset afterwards.
     */
    private V8Object mV8Object;

    public V8Object getV8Object() {
        return mV8Object;
    }

    public JustLog(V8 mRuntime) {
        super(mRuntime);
    }

    @Override
    public void clean() {
        mV8Object.release();
    }

    @Override
    protected void initV8Object() {
        mV8Object = new V8Object(mRuntime);
        // Each registration exposes the Java method of the same name as a JS function taking two
        // strings.
        mV8Object.registerJavaMethod(this, "i", "i", new Class<?>[]{String.class, String.class});
        mV8Object.registerJavaMethod(this, "d", "d", new Class<?>[]{String.class, String.class});
        mV8Object.registerJavaMethod(this, "v", "v", new Class<?>[]{String.class, String.class});
        mV8Object.registerJavaMethod(this, "w", "w", new Class<?>[]{String.class, String.class});
        mV8Object.registerJavaMethod(this, "e", "e", new Class<?>[]{String.class, String.class});
        mV8Object.registerJavaMethod(this, "l", "l", new Class<?>[]{String.class, String.class});
    }

    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Splits long messages into 2000-character pieces logged at info level. For 4500 characters,
     * line is 2, giving pieces [0,2000) and [2000,4000) and then the 500-character rest. At
     * exactly 4000 no extra piece is logged, and under 2000 the message is logged once.
     */
    public void l(String tag, String msg) {
        int stringLength = msg.length();
        int line = stringLength / 2000;
        if (line > 0) {
            for (int i = 0; i < line; i++) {
                Log.i(tag, msg.substring(2000 * i, 2000 * (i + 1)));
            }
            if (stringLength % 2000 > 0) {
                Log.i(tag, msg.substring(line * 2000, stringLength));
            }
        } else {
            Log.i(tag, msg);
        }
    }
}
