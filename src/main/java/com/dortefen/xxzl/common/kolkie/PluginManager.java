/*
 * Creates plugins by reflection from a class name, caches them by that name, and routes bridge
 * requests to them through dispatch. startActivityForResult stores a callback by request code and
 * launches through the page's fragment. onActivityResult then either runs that callback once or
 * forwards the result as JSON to the page through callHandler. The plugin map and the callback map
 * are the only shared state.
 */
package com.dortefen.xxzl.common.kolkie;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.dortefen.xxzl.common.kolkie.plugin.BasePlugin;
import com.dortefen.xxzl.common.kolkie.plugin.KolkieCore;

import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * 插件管理器，注册、分发插件事件等
 */

public class PluginManager {
    private PageInterface pageInterface;
    private final Engine engine;
    private final LinkedHashMap<String, BasePlugin> plugins = new LinkedHashMap<>();
    private final LinkedHashMap<Integer, IActivityCallback> activityCallbacks = new LinkedHashMap<>();

    public PluginManager(Engine engine, PageInterface pageInterface) {
        this.engine = engine;
        this.pageInterface = pageInterface;
    }


    /**
     * Loads the class named by pluginName, and only if it is a BasePlugin subtype calls its public
     * (Engine, PageInterface) constructor. Empty names, unknown classes, missing constructors or
     * throwing constructors all yield null.
     */
    private BasePlugin createPlugin(String pluginName) {
        BasePlugin mPlugin = null;
        try {
            Class<?> c = null;
            if (!TextUtils.isEmpty(pluginName)) {
                c = Class.forName(pluginName);
            }
            if (c != null && BasePlugin.class.isAssignableFrom(c)) {
                Constructor<?> constructor = c.getConstructor(Engine.class, PageInterface.class);
                mPlugin = (BasePlugin) constructor.newInstance(engine, pageInterface);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error adding plugin " + pluginName + ".");
        }

        return mPlugin;
    }


    public BasePlugin getPlugin(String serviceName) {
        BasePlugin plugin = plugins.get(serviceName);
        // A failed creation is stored as null, so the next lookup misses again and creation is
        // retried.
        if (plugin == null) {
            plugin = createPlugin(serviceName);
            plugins.put(serviceName, plugin);
        }

        return plugin;
    }

    public KolkieCore getKolkieCore() {
        return (KolkieCore) getPlugin(KolkieCore.NAME);
    }

    /**
     * 分发请求
     */
    public String dispatch(String service, String action, String opts, CallBackFunction function) {
        BasePlugin plugin = getPlugin(service);
        if (plugin != null) {
            try {
                // Anything thrown by the handler is returned as its message string, which is null
                // when the throwable has no message.
                return plugin.handler(action, opts, function);
            } catch (Throwable t) {
                return t.getMessage();
            }
        }

        return "not found";
    }

    public void onActivityResult(int requestCode, int resultCode,Intent data) {
        IActivityCallback callback = activityCallbacks.get(requestCode);
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode,data);
            // Removing the entry after the call means each registration handles only one result.
            activityCallbacks.remove(requestCode);
        } else {
            String data_msg = data != null ? data.getDataString() : "";
            // With requestCode 5, resultCode -1 and a null Intent, this gives
            // {"requestCode":5,"resultCode":-1,"data":""}. If getDataString returns null, %s
            // prints null, giving a JSON null.
            String format = String.format(Locale.ENGLISH,"{\"requestCode\":%d,\"resultCode\":%d,\"data\":%s}", requestCode, resultCode, data_msg != null ? JSONObject.quote(data_msg) : null);
            callHandler("onActivityResult", format);
        }
    }

    /**
     * 启动一个带回调的startActivityForResult调用
     */
    public void startActivityForResult(Intent intent,int requestCode, IActivityCallback callback) {
        // The callback is stored before the launch, so it stays pending when there is no fragment
        // and nothing starts.
        activityCallbacks.put(requestCode, callback);
        Fragment fragment = pageInterface.getFragment();
        if (fragment != null){
            fragment.startActivityForResult(intent,requestCode);
        }
    }

    /**
     * Calls a BridgeHandler.
     */
    public void callHandler(String handlerName, String data) {
        // Messages are dropped without notice while the page has no fragment.
        if (pageInterface.getFragment() == null) {
            return;
        }
        BridgeMessage m = new BridgeMessage();
        m.setHandlerName(handlerName);
        m.setData(data);
        pageInterface.getBridgeEngine().send(m, null);
    }
}
