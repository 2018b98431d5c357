/*
 * Turns navigation requests into actions: each handRouter overload builds or parses a RouterPacket
 * and ends in handRouter(Context, RouterPacket), which opens web links in CommonWebViewActivity,
 * re-parses custom-scheme keys and offers the packet to registered TypeHandleRouter instances
 * until one accepts. Handlers must be added through registTypeRouter first, and trace reports each
 * attempt and its outcome.
 */
package com.dortefen.client.framework.jump.router;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;

import java.util.HashMap;
import java.util.Map;

public class RouterManager {

    public static final String TAG = "RouterManager";

    private static class Singleton {
        private static RouterManager instance = new RouterManager();
    }

    public static RouterManager getInstance() {
        return Singleton.instance;
    }

    /**
     * Keyed by runtime class, so there is one handler per class; HashMap order is unspecified, so
     * handlers are tried in no fixed order.
     */
    private Map<Class, TypeHandleRouter> typeRouters = new HashMap<>();

    /**
     * A repeated class is logged and dropped, keeping the first; a null handler throws
     * NullPointerException at getClass().
     */
    public void registTypeRouter(TypeHandleRouter typeHandleRouter) {
        if (!typeRouters.containsKey(typeHandleRouter.getClass())) {
            typeRouters.put(typeHandleRouter.getClass(), typeHandleRouter);
        }else {
            Log.e(TAG, typeHandleRouter.getClass().getSimpleName() + " had registed~!");
        }
    }

    public boolean handRouter(Context context, String url, RouterType type) {
        RouterPacket routerPacket;
        if (!TextUtils.isEmpty(url)) {
            routerPacket = RouterPacket.urlConvert(url);
            if (routerPacket != null){
                routerPacket.setRouterType(type);
                return handRouter(context, routerPacket);
            }
        }
        return false;
    }

    /**
     * bangjob 路由不需要 data
     */
    public boolean handRouter(Context context, String url, String data, RouterType type) {
        if (!TextUtils.isEmpty(url)) {
            // Urls with the bangjob prefix go through urlConvert, which sets data from the url
            // itself, so the data argument is dropped; other urls become the key, with data and no
            // report source.
            if (url.startsWith("bangjob")){
                return handRouter(context, url, type);
            }
            return handRouter(context, url, data, null,type);
        }
        return false;
    }

    /**
     * @param key        url链接或者界面path
     * @param data       携带数据Json格式
     * @param reportFrom 来源
     */
    public boolean handRouter(Context context, String key, String data, String reportFrom, RouterType type) {
        RouterPacket packet = new RouterPacket();
        packet.setKey(key);
        packet.setData(data);
        packet.setReportFrom(reportFrom);
        packet.setRouterType(type);
        return handRouter(context, packet);
    }

    public boolean handRouter(Context context, RouterPacket packet) {
        if (context == null || packet == null || TextUtils.isEmpty(packet.getKey())) {
            return false;
        }
        Log.d(TAG, "handRouter: " + packet.toString());
        // Matching is by plain prefix, so https keys already hit the first test; web keys skip
        // both tracing and the handlers.
        if (packet.getKey().startsWith("http") || packet.getKey().startsWith("https") || packet.getKey().startsWith("ftp")) {
            CommonWebViewActivity.startActivity(context, packet.getKey());
            return true;
        }

        // The re-parsed packet replaces this one: data and report source come from the url, and
        // router type and sessionId are not carried over.
        if (RouterPacket.isBangjobScheme(packet.getKey())) {
            packet = RouterPacket.urlConvert(packet.getKey());
        }

        trace("dev_zcmSkip", packet);
        // 匹配处理路由逻辑
        for (TypeHandleRouter value : typeRouters.values()) {
            if (value.handRouter(context, packet)){
                trace("dev_zcmSuccessSkip", packet);
                return true;
            }
        }
        trace("dev_zcmFailSkip", packet);
        return false;
    }

    /**
     * Skips an empty action or a null packet; a blank key, a blank report source or a missing type
     * becomes "" before traceDev receives action, report source, type and key in that order.
     */
    public void trace(String action, RouterPacket packet) {
        if (TextUtils.isEmpty(action) || packet == null) {
            return;
        }
        String key = TextUtils.isEmpty(packet.getKey()) ? "" : packet.getKey();
        String data = TextUtils.isEmpty(packet.getReportFrom()) ? "" : packet.getReportFrom();
        String type = "";
        if (packet.getRouterType() != null){
            type = packet.getRouterType().toString();
        }
        ZCMTrace.traceDev(action, data, type, key);
    }
}
