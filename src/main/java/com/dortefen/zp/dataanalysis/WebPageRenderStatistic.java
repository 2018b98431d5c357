/*
 * Tracks per-activity timestamps for an H5 page. Page creation stores the start time in a fresh
 * entry, and vessel init success stamps a second time. Finishing the page, or fetching the data,
 * removes the entry. Entries live in one map inside a lazily created singleton, keyed by the
 * activity's class name plus its hash code.
 */
package com.dortefen.zp.dataanalysis;

import android.app.Activity;

import com.dortefen.zp.dataanalysis.data.WebRenderData;
import com.dortefen.zp.dataanalysis.utils.CommUtils;
import com.dortefen.zp.dataanalysis.utils.ZpDALog;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计从进入h5页面到达到渲染成功所经历的时间
 */
public class WebPageRenderStatistic {

    private static WebPageRenderStatistic stat;

    private final Map<String, WebRenderData> renderDataMap = new HashMap<>();

    private WebPageRenderStatistic() {

    }

    public static WebPageRenderStatistic getInstance() {
        if (stat == null) {
            synchronized (WebPageRenderStatistic.class) {
                if (stat == null) {
                    stat = new WebPageRenderStatistic();
                }
            }
        }
        return stat;
    }


    public void onWebPageCreate(Activity activity) {
        ZpDALog.D("WebPageRenderStatistic onWebPageCreate");
        String key = getKey(activity);
        WebRenderData renderData = new WebRenderData();
        renderData.vesCreateTs = System.currentTimeMillis();
        // Replaces any earlier entry for the same activity, which resets vesInitSuccessTs to -1.
        renderDataMap.put(key, renderData);
    }

    public void onVesselInitSuccess(Activity activity) {
        ZpDALog.D("WebPageRenderStatistic onVesselInitSuccess");
        String key = getKey(activity);
        WebRenderData renderData = renderDataMap.get(key);
        // If creation was never recorded, the fresh entry keeps vesCreateTs at -1, so the missing
        // start stays visible.
        if (renderData == null) {
            renderData = new WebRenderData();
        }
        renderData.vesInitSuccessTs = System.currentTimeMillis();
        renderDataMap.put(key, renderData);
    }


    public void onWebPageFinished(Activity activity) {
        ZpDALog.D("WebPageRenderStatistic onWebPageFinished");
        String key = getKey(activity);
        renderDataMap.remove(key);
    }


    public WebRenderData getWebVesselInitDataAndRemove(Activity activity) {
        String key = getKey(activity);
        // Returns null when no entry exists, for example after onWebPageFinished has already
        // removed it.
        WebRenderData data = renderDataMap.remove(key);
        ZpDALog.D("getWebVesselInitDataAndRemove renderData: " + (data == null ? "empty" : data.toString()));
        return data;
    }

    private String getKey(Activity activity) {
        String className = CommUtils.getClassName(activity);
        int hashCode = activity.hashCode();
        // For example, class name "WebActivity" with hash 12345 gives "WebActivity(12345)"; two
        // live instances of one class get separate entries.
        return className + "(" + hashCode + ")";
    }

}
