package com.dortefen.certify.out;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A certify plugin: an outside module (e.g. the "FacePlus" liveness check) that runs an action
 * and answers through a {@link CallBack}. No plugin module is part of this app: the plugin
 * {@link #getPlugin} gives answers every action with an error.
 */
public interface ICertifyPlugin {

    /**
     * The answer comes only through callBack. The plugin from getPlugin calls it before
     * startAction returns.
     */
    void startAction(String action, String param, CallBack callBack);

    interface CallBack {
        void onResult(R r);
    }

    /** A plugin's answer: code 0 is success, -100 a cancel; values such as "msg" and "data". */
    class R {
        public static final int CODE_ERROR = -1;
        public static final int CODE_CANCEL = -100;

        private final int code;
        /**
         * The constructor fills only "msg"; get returns null for any key not put.
         */
        private final Map<String, Object> values = new HashMap<String, Object>();

        /**
         * Code 0 is success, CODE_CANCEL (-100) a cancel; any other code is treated as a failure
         * by isCancel's callers.
         */
        public R(int code, String msg) {
            this.code = code;
            values.put("msg", msg);
        }

        public static R error(String msg) {
            return new R(CODE_ERROR, msg);
        }

        public int getCode() {
            return code;
        }

        public boolean isCancel() {
            return code == CODE_CANCEL;
        }

        public Object get(String key) {
            return values.get(key);
        }
    }

    /**
     * Each call makes a new plugin. name only goes into the error text, and every action answers
     * CODE_ERROR (-1), never a cancel. callBack must not be null.
     */
    static ICertifyPlugin getPlugin(Context context, final String name) {
        return new ICertifyPlugin() {
            @Override
            public void startAction(String action, String param, CallBack callBack) {
                callBack.onResult(R.error("plugin " + name + " is not available"));
            }
        };
    }
}
