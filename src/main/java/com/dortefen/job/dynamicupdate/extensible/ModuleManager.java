/*
 * Keeps a process-wide registry of named extensions and dispatches script calls to them. call
 * looks up a module by name and wraps the session id in a callback that routes the module's JSON
 * result back through ProtocolManager.onNativeExecute. release forwards cleanup to the same
 * module. Unknown names and thrown exceptions are only logged and never reach the caller.
 */
package com.dortefen.job.dynamicupdate.extensible;

import android.util.Log;

import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc:js方法执行扩展，对外导出java方法模块管理
 */

public class ModuleManager {

    private final static String TAG = "ModuleManager";
    private static Map<String, IGeneral> modules = new HashMap<String, IGeneral>() {

    };

    //注册通用扩展模块
    public static void registerModule(String methodName, IGeneral call) {

        // Registering a second module under the same name replaces the first.
        modules.put(methodName, call);
    }

    /**
     * @param name      方法名称
     * @param sessionId 服务器id,通过此id将js和服务器联通
     * @param params    参数列表
     */
    public static void call(final String name, final String sessionId, Object... params) {
        Log.d(TAG, "call   moduleName=" + name + "  sessionId=" + sessionId);
        IGeneral call = modules.get(name);
        if (call != null) {
            try {
                call.call(new ICallback() {
                    // The session id is captured so each result reaches the session that started
                    // this call, sent with the fixed "static" kind and empty host names.
                    private String session = sessionId;

                    @Override
                    public void callBack(String json) {
                        //回调服务器,通过此id将js和服务器联通
                        Log.d(TAG, "callBack  session=" + session + "  result=" + json);
                        ProtocolManager.onNativeExecute("static", "", "", session, json);
                    }
                }, params);
            } catch (Exception e) {
                Log.e(TAG, "Exception", e);
            }
        } else {
            Log.e(TAG, "module not find:" + name);
        }
    }

    public static void release(String name, Object... params) {
        IGeneral call = modules.get(name);
        if (call != null) {
            try {
                call.release(params);
            } catch (Exception e) {
                Log.e(TAG, "release Exception", e);
            }
        } else {
            Log.e(TAG, "release module not find:" + name);
        }
    }
}
