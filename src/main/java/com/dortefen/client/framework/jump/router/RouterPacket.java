/*
 * Carries one routing request: a target key, optional data, a report source, a router type and a
 * web session id. Packets are filled by setters or built by the static converters: urlConvert for
 * custom-scheme urls and covertToRouterPacket for web page Uris. paramsDataToJson merges a data
 * string into a JSONObject, and toString gives the JSON form that RouterManager logs.
 */
package com.dortefen.client.framework.jump.router;

import android.net.Uri;
import android.text.TextUtils;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.hybrid.core.WebContext;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;

public class RouterPacket {
    /**
     * 连接，如果以bangjob:// 开头则为路由协议，否则为常规网页连接
     */
    private String key;
    /**
     * 路由时携带的数据
     */
    private String data;

    /**
     * 报告bi 数据来源
     */
    private String reportFrom;

    /**
     * 路由来源类型
     */
    private RouterType routerType;

    /**
     * SessionId
     */
    private String sessionId;

    public RouterPacket() {
    }

    public RouterPacket(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getReportFrom() {
        return reportFrom;
    }

    public void setReportFrom(String reportFrom) {
        this.reportFrom = reportFrom;
    }

    public RouterType getRouterType() {
        return routerType;
    }

    public void setRouterType(RouterType routerType) {
        this.routerType = routerType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 判断是否路由协议
     */
    public static boolean isBangjobScheme(String url) {
        // The scheme comparison is case-sensitive, and a url without a scheme gives false; any
        // parse exception is printed and also gives false.
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if ("bangjob".equals(scheme)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 将 bangjob 链接转换为路由包
     */
    public static RouterPacket urlConvert(String url) {
        // Null is returned only for an empty url; any other input yields a packet, which is left
        // with null fields if parsing throws.
        RouterPacket routerPacket = null;
        if (!TextUtils.isEmpty(url)) {
            routerPacket = new RouterPacket();
            try {
                Uri uri = Uri.parse(url);
                // Only the bangjob scheme with both a host and a path takes this branch;
                // getQueryParameter returns decoded values, or null when a parameter is absent.
                if (uri != null && !TextUtils.isEmpty(uri.getScheme()) && "bangjob".equals(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost()) && !TextUtils.isEmpty(uri.getPath())) {
                    String data = uri.getQueryParameter("data");
                    String reportFrom = uri.getQueryParameter("rf");
                    // Drops the leading slash, so path "/a/b" gives key "a/b"; the host is not
                    // kept.
                    routerPacket.setKey(uri.getPath().substring(1)); // 路径
                    routerPacket.setData(data);
                    routerPacket.setReportFrom(reportFrom);
                } else {
                    // Other schemes, or a url missing its host or path, keep the whole url as both
                    // key and data.
                    routerPacket.setKey(url);
                    routerPacket.setData(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return routerPacket;
    }

    /**
     * Puts the fields of a packet's data into the object: the data is a JSON object, or
     * "key=value" pairs joined by "&" (URL-encoded). Empty data adds nothing.
     */
    public static void paramsDataToJson(org.json.JSONObject json, String data) throws org.json.JSONException {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        String trimmed = data.trim();
        // A leading "{" means JSON: invalid text throws JSONException, and each copied key
        // overwrites any entry of the same name already in json.
        if (trimmed.startsWith("{")) {
            org.json.JSONObject source = new org.json.JSONObject(trimmed);
            java.util.Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                json.put(key, source.get(key));
            }
            return;
        }
        // Each pair splits at its first "=": "a=1&b&=2&c=x%20y&d=1=2" adds a "1", c "x y" and d
        // "1=2", and skips b (no "=") and the pair with an empty name.
        for (String pair : trimmed.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            json.put(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
        }
    }

    /**
     * 将网页 pagetrans 发来的链接转换为路由包：路径各段以 ":" 相连为 key（/bjob/companyIntro 即
     * bjob:companyIntro），params 为数据，rf 为来源；sessionId 取自网页的命令，处理者可按它回复网页。
     */
    public static RouterPacket covertToRouterPacket(Uri uri, WebContext context) {
        RouterPacket routerPacket = new RouterPacket();
        // The router type is always WEB, and a null context leaves sessionId null; a Uri with no
        // path segments yields an empty key, which RouterManager rejects.
        routerPacket.setKey(TextUtils.join(":", uri.getPathSegments()));
        routerPacket.setData(uri.getQueryParameter("params"));
        routerPacket.setReportFrom(uri.getQueryParameter("rf"));
        routerPacket.setRouterType(RouterType.WEB);
        if (context != null) {
            routerPacket.setSessionId(context.getSessionId());
        }
        return routerPacket;
    }

    @Override
    public String toString() {
        // Serializes the whole packet, including data and sessionId, through JsonUtils.
        return JsonUtils.toJson(this);
    }
}
