/*
 * Runs a router command string through a RichWebView's JS engine. It keeps one weakly held
 * RichWebView per caller key, so repeated calls with the same key reuse the view while it is still
 * alive. release forgets a key.
 */
package com.dortefen.bangjob.du.extensible;

import android.app.Activity;
import android.content.Context;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdReq;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneralContext;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RouterImpl extends IGeneralContext {

    /**
     * Weak references let cached views be collected once nothing else holds them, but map entries
     * stay until release removes them.
     */
    private Map<String, WeakReference<RichWebView>> cacheWebView;
    private String TAG = "RouterImpl";


    public RouterImpl() {
        cacheWebView = new HashMap<>();
    }

    @Override
    public void call(ICallback callback, Context context, Object... args) throws Exception {
        // A non-Activity context is ignored, and the callback is never used in any case.
        if (!(context instanceof Activity)) {
            return;
        }

        // args[1] is the cache key and args[0] the command string.
        String key= (String) args[1];
        Logger.td(TAG, "key: " + key);
        Activity activity = (Activity) context;
        WeakReference<RichWebView> weakReference = cacheWebView.get(key);
        RichWebView richWebView = null;

        if (weakReference != null) {
            richWebView = weakReference.get();
        }
        // the cached view may already have been garbage collected
        if (richWebView == null) {
            richWebView = new RichWebView(context);
            cacheWebView.put(key, new WeakReference<>(richWebView));
        }

        // init runs on every call, including on reused views.
        richWebView.init(activity);
        JSCmdReq req = new JSCmdReq(activity);
        req.setCmd((String) args[0]);

        Logger.d(TAG, "接收到Router跳转请求" + (String) args[0]);

        richWebView.getJsEngine().executeJSCmdStr(req, null);
    }

    @Override
    public void release(Object... Object) throws Exception {
        // args[0] is the key to forget; an unknown key changes nothing.
        String key = (String) Object[0];
        if (cacheWebView.containsKey(key)) {
            cacheWebView.remove(key);
        }
    }
}
