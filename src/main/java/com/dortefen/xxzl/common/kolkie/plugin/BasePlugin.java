/*
 * Base for the native plugins that JavaScript calls by name. handler parses the option string into
 * JSON; handleCommandThread then checks that the engine's activity is still alive and runs the
 * subclass's handleCommand on the UI thread. The string handler returns is always empty, so
 * results reach the page only through the CallBackFunction. sendEvent pushes unsolicited messages
 * through the page's bridge engine when one exists.
 */
package com.dortefen.xxzl.common.kolkie.plugin;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.dortefen.xxzl.common.kolkie.BridgeMessage;
import com.dortefen.xxzl.common.kolkie.CallBackFunction;
import com.dortefen.xxzl.common.kolkie.Engine;
import com.dortefen.xxzl.common.kolkie.PageInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件的抽象类，定义了插件的公共功能及必要功能
 */
public abstract class BasePlugin {
    /**
     * Supplies the activity for all UI work; it may return null, which handleCommandThread checks
     * before running a command.
     */
    protected Engine mEngine;
    /**
     * Page-side interface, used for its bridge engine in sendEvent and, in subclasses, for the
     * hosting fragment.
     */
    protected PageInterface mGapInterface;

    /**
     * Constructor.
     */
    public BasePlugin(Engine mEngine, PageInterface pageInterface) {
        this.mGapInterface = pageInterface;
        this.mEngine = mEngine;
    }

    /**
     * Sets only handler name and data; the other fields stay null and are left out when the
     * message is serialized.
     */
    protected BridgeMessage createMessage(String handlerName, String data) {
        BridgeMessage m = new BridgeMessage();
        m.setHandlerName(handlerName);
        m.setData(data);
        return m;
    }

    public Activity getActivity() {
        return mEngine.getActivity();
    }

    public PageInterface getGapInterface() {
        return mGapInterface;
    }

    /**
     * 处理js调用的命令
     */
    public abstract String handleCommand(String service,
                                         JSONObject rawArgs, CallBackFunction callBackFunction);

    /**
     * When the activity is null, finishing or (API 17 and up, where isDestroyed exists) destroyed,
     * the command is dropped and the callback gets "false", so the page is not left waiting.
     * Otherwise the command is queued for the UI thread and this returns before it runs.
     */
    public String handleCommandThread(final String command, final JSONObject params, final CallBackFunction callBackFunction) {
        final Activity activity = mEngine.getActivity();
        if (activity == null || activity.isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            if (callBackFunction != null) {
                callBackFunction.onCallBack(String.valueOf(false));
            }
            return "";
        }
        mEngine.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleCommand(command, params, callBackFunction);
            }
        });
        return "";
    }

    /**
     * 插件名称
     */
    public abstract String getName();

    /**
     * Empty or missing opts pass a null params object to the command, while opts that are not a
     * JSON object answer "false" and skip the command. For example, {"title":"Hi"} reaches
     * handleCommand as a JSONObject with one key.
     */
    public String handler(String action, String opts, CallBackFunction function) {
        JSONObject params = null;
        if (!TextUtils.isEmpty(opts)) {
            try {
                params = new JSONObject(opts);
            } catch (JSONException e) {
                e.printStackTrace();
                if (function != null) {
                    function.onCallBack(String.valueOf(false));
                }
                return "";
            }
        }
        return handleCommandThread(action, params, function);
    }

    /**
     * 主动向js触发一个事件
     */
    public void sendEvent(BridgeMessage message) {
        // With no bridge engine the event is dropped; otherwise it is sent with no response
        // callback.
        if (mGapInterface.getBridgeEngine() != null) {
            mGapInterface.getBridgeEngine().send(message, null);
        }
    }
}
