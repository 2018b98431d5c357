/*
 * Fluent builder for a single trace event. build wraps a new ZpTraceData, each with method fills
 * that data and returns the same instance for chaining, and trace or traceFire passes it to the
 * ITraceSupport obtained from ServiceProvider. An event is sent at most once: after the first
 * successful send the data is marked used, and later send calls return straight away.
 */
package com.dortefen.api.zp.trace;

import android.text.TextUtils;

import com.dortefen.wand.spi.android.ServiceProvider;

import java.util.HashMap;
import java.util.Map;

public final class ZpTrace {

    private final ZpTraceData data;

    private ZpTrace(ZpTraceData data) {
        this.data = data;
    }

    public static ZpTrace build(ITracePage page, String log_type, String action_type) {
        return new ZpTrace(new ZpTraceData(page, log_type, action_type));
    }

    public static void startReportService() {
        ITraceSupport traceSupport = ServiceProvider.getService(ITraceSupport.class);
        traceSupport.startReportService();
    }

    /**
     * Sends with the fire flag false. _isUsed is set only after the backend call returns, so if
     * that call throws, the event can still be sent again.
     */
    public void trace() {
        if (data._isUsed) {
            return;
        }
        ITraceSupport traceSupport = ServiceProvider.getService(ITraceSupport.class);
        traceSupport.trace(false, data.getPage(), data);
        data._isUsed = true;
    }

    /**
     * Identical to trace except that it passes true as the fire flag.
     */
    public void traceFire() {
        if (data._isUsed) {
            return;
        }
        ITraceSupport traceSupport = ServiceProvider.getService(ITraceSupport.class);
        traceSupport.trace(true, data.getPage(), data);
        data._isUsed = true;
    }

    /**
     * The setters still change the data after a send, but those changes are never reported,
     * because the event is already marked used.
     */
    public ZpTrace withEx1(String ex1) {
        data.ex1 = ex1;
        return this;
    }

    public ZpTrace withEx2(String ex2) {
        data.ex2 = ex2;
        return this;
    }

    public ZpTrace withEx3(String ex3) {
        data.ex3 = ex3;
        return this;
    }

    public ZpTrace withEx4(String ex4) {
        data.ex4 = ex4;
        return this;
    }

    public ZpTrace withEx5(String ex5) {
        data.ex5 = ex5;
        return this;
    }

    public ZpTrace withEx6(String ex6) {
        data.ex6 = ex6;
        return this;
    }

    public ZpTrace withEx7(String ex7) {
        data.ex7 = ex7;
        return this;
    }

    /**
     * A null map is ignored. The first map is copied into a new HashMap, so later edits to the
     * caller's map are not seen. Further maps are merged with putAll, and their values overwrite
     * existing keys.
     */
    public ZpTrace withExtMap(Map<String, Object> extMap) {
        if (extMap == null) {
            return this;
        }
        if (data.extMap == null) {
            data.extMap = new HashMap<>(extMap);
        } else {
            data.extMap.putAll(extMap);
        }
        return this;
    }

    /**
     * Null or empty keys are skipped. Null values are kept, because HashMap accepts them.
     */
    public ZpTrace addExMapKV(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        if (data.extMap == null) {
            data.extMap = new HashMap<>();
        }
        data.extMap.put(key, value);
        return this;
    }
}
