/*
 * Converts a queued EventBean into an EventProto.Custom record and passes it to
 * TrackerManager.trackCustomEvent together with the event ID and type. It is invoked from
 * EventManager's handler thread for message 16. Beans with no event ID are dropped, and any
 * exception is logged rather than rethrown, so the handler thread goes on with later messages.
 */
package com.dortefen.wmda.autobury;

import android.text.TextUtils;

import com.dortefen.wmda.autobury.bean.EventBean;
import com.dortefen.wmda.config.TrackerManager;
import com.dortefen.wmda.data.BaseProto;
import com.dortefen.wmda.data.EventProto;
import com.dortefen.wmda.util.LogUtil2;

import java.util.Map;

/**
 * 自定义事件管理类
 */
public class CustomEventManager {

    private static CustomEventManager instance = null;


    public static CustomEventManager getInstance() {
        if (instance == null) {
            synchronized (CustomEventManager.class) {
                if (instance == null) {
                    instance = new CustomEventManager();
                }
            }
        }
        return instance;
    }


    /**
     * 自定义事件入库
     *
     * @param eventBean
     */
    protected void trackCustomEvent(EventBean eventBean) {
        if (eventBean == null) {
            return;
        }
        try {
            String eventId = eventBean.getEventId();
            if (TextUtils.isEmpty(eventId)) {
                return;
            }

            String cateId = eventBean.getEventType();
            Map<String, String> map = eventBean.getParams();

            EventProto.Custom custom = new EventProto.Custom();

            // Null and empty page IDs both take LogUtil2.getDefaultPageId(), since
            // TextUtils.isEmpty covers both.
            String pageId = eventBean.getPageId();

            if (!TextUtils.isEmpty(pageId)) {
                custom.pageId = pageId;
            } else {
                custom.pageId = LogUtil2.getDefaultPageId();
            }

            // A null params map leaves kv null rather than an empty array; a non-null map sizes
            // the array to all of its entries.
            BaseProto.Attribute[] attributes = null;
            if (map != null) {
                attributes = new BaseProto.Attribute[map.size()];
                int i = 0;
                // Entries with null or empty keys are skipped and i advances only on written
                // slots, so kept attributes are packed from index 0 in iteration order; a null
                // value leaves that attribute's value unset.
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (TextUtils.isEmpty(entry.getKey())) {
                        continue;
                    }
                    attributes[i] = new BaseProto.Attribute();
                    attributes[i].key = entry.getKey();
                    if (entry.getValue() != null) {
                        attributes[i].value = entry.getValue();
                    }
                    i = i + 1;
                }
            }

            custom.kv = attributes;
            TrackerManager.getInstance().trackCustomEvent(eventId, cateId, custom);

        } catch (Exception e) {
            LogUtil2.error("CustomEventManager", "处理自定义事件出错", e);
        }

    }
}
