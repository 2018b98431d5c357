/*
 * Base class for router handlers. handRouter sets TAG to the concrete class name, runs the
 * subclass's hand inside a try block, and returns true whether or not hand threw, so every packet
 * counts as handled. Subclasses can use getQueryParam to read one query value from a URL, and
 * dispatcher to pass a result to RouterDispatcher.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.jump.router.HandleRouterInterface;
import com.dortefen.client.framework.jump.router.RouterDispatcher;
import com.dortefen.client.framework.jump.router.RouterPacket;

import java.net.URLDecoder;

/**
 * 描述：路由处理基类
 */
public abstract class AbstractHandleRouter implements HandleRouterInterface {

    protected String TAG = "AbstractHandleRouter";

    @Override
    public boolean handRouter(Context context, RouterPacket routerPacket) {
        // TAG is set again on every call, so a subclass logs under its own name, such as
        // "AiHrSettingHandleRouter".
        TAG = this.getClass().getSimpleName();
        try {
            hand(context, routerPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true even after an exception, which stops the failure from reaching the caller.
        return true;
    }

    protected abstract void hand(Context context, RouterPacket routerPacket);

    @Deprecated
    public static <T> T parse(String json, Class<T> classOfT) {
        return JsonUtils.getDataFromJson(json, classOfT);
    }

    /**
     * Returns the decoded value of the first pair whose decoded key equals key. A key without '='
     * gives "". The result is null when url or key is empty, when there is no '?', or when no key
     * matches. For "a?x=1&y", key "y" gives "" and key "z" gives null.
     */
    protected String getQueryParam(String url, String key) {
        String ret = null;
        if (TextUtils.isEmpty(url) ||
                TextUtils.isEmpty(key)) {
            return ret;
        }
        try {
            //获取url的query
            String[] mUrlQuerys = url.split("\\?");

            if (mUrlQuerys != null && mUrlQuerys.length > 1) {
                String[] querys = mUrlQuerys[1].split("&");
                for (String que : querys) {
                    // Only the text up to the next '=' is kept as the value, so "t=a=b" yields
                    // "a". URLDecoder also turns '+' into a space.
                    String[] tmp = que.split("=");
                    String k = URLDecoder.decode(tmp[0], "UTF-8");
                    String v = "";
                    if (tmp.length > 1) {
                        v = URLDecoder.decode(tmp[1], "UTF-8");
                    }
                    if (key.equals(k)) {
                        return v;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Passes the data and scene unchanged to the RouterDispatcher singleton.
     */
    protected void dispatcher(String data, String scene) {
        RouterDispatcher.getInstance().dispatcherResult(data, scene);
    }

}
