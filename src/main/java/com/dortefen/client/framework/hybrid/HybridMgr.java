package com.dortefen.client.framework.hybrid;

import android.app.Activity;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser;
import com.dortefen.client.framework.hybrid.core.WebContext;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdReq;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The page commands that have their own handler class (registered at start, HybridMgrTask):
 * a command whose name is registered gets a new handler, which reads its arguments and does it.
 */
public class HybridMgr {

    private static final String TAG = "HybridMgr";
    private static final Map<String, Class<? extends AbstractWebInvokeParser>> PARSERS = new ConcurrentHashMap<>();
    private static final HybridMgr INSTANCE = new HybridMgr();

    public static HybridMgr getInstance() {
        return INSTANCE;
    }

    /**
     * The registered commands, by name.
     */
    public Map<String, Class<? extends AbstractWebInvokeParser>> getWebInvokeParserHashMap() {
        return PARSERS;
    }

    public static void registerWebInvokeParser(String action, Class<? extends AbstractWebInvokeParser> parser) {
        PARSERS.put(action, parser);
    }

    /**
     * @return false when no handler is registered under the command's name
     */
    public static boolean invoke(Activity activity, RichWebView webView, JSCmdReq req) {
        Class<? extends AbstractWebInvokeParser> clz = req == null || req.getCmd() == null ? null : PARSERS.get(req.getCmd());
        if (clz == null) {
            return false;
        }
        WebContext context = new WebContext(activity, webView, req.getSessionId());
        try {
            AbstractWebInvokeParser parser = clz.getConstructor(WebContext.class).newInstance(context);
            return parser.invoke(context, parser.parse(argsJson(req)));
        } catch (Exception e) {
            Logger.te(TAG, req.getCmd() + ": " + e);
            return false;
        }
    }

    /**
     * The command's argument object, or its first argument, as JSON text.
     */
    private static String argsJson(JSCmdReq req) {
        if (req.getObject() != null) {
            return req.getObject().toString();
        }
        if (req.getArgs() != null && !req.getArgs().isEmpty() && req.getArgs().get(0) != null) {
            return req.getArgs().get(0).toString();
        }
        return "{}";
    }
}
