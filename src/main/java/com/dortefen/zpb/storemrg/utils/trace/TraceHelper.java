/*
 * Sends a tracking event through ZpTrace and names the page from the given context via PageInfo.
 * trace builds the event from the action and label, adds a non-empty data map as JSON in ex1, then
 * sends it. ZpStoreTrace adapts the context to ITracePage by supplying that page name.
 */
package com.dortefen.zpb.storemrg.utils.trace;

import android.content.Context;

import com.dortefen.api.zp.trace.ITracePage;
import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.zpb.storemrg.utils.JsonUtils;

import java.util.LinkedHashMap;

public class TraceHelper {

    /**
     * 埋点统计
     *
     * @param context 用于通过PageInfo生成PageName，一般情况下为Activity实例。
     * @param action  行为
     * @param label   标签
     * @param extra   未使用
     * @param data    键值对，非空时以JSON写入ex1
     */
    public static void trace(Context context, String action,
                             String label, String extra, LinkedHashMap<String, String> data) {
        // A null or empty map sends no ex1 at all rather than an empty JSON object.
        if (data != null && !data.isEmpty()) {
            ZpTrace
                    .build(new ZpStoreTrace(context), action, label)
                    .withEx1(JsonUtils.toJson(data))
                    .trace();
        } else {
            ZpTrace
                    .build(new ZpStoreTrace(context), action, label)
                    .trace();
        }

    }

    public static class ZpStoreTrace implements ITracePage {

        private Context context;

        public ZpStoreTrace(Context context) {
            super();
            this.context = context;
        }

        @Override
        public String getTracePageName() {
            // The name is recomputed through PageInfo on every call; a null context gives
            // "default".
            if (context != null) {
                return PageInfo.get(context).getPageName();
            }
            return "default";
        }
    }

}
