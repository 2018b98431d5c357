/*
 * Reports PullZoomScrollView scroll-up and scroll-down events to the inherited notifyJsListener.
 * Each event becomes a small type-and-value object, which JsonUtils serialises to JSON.
 */
package com.dortefen.bangjob.du.view.listener;

import com.dortefen.bangbang.uicomponents.v2.custom.PullZoomScrollView;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.job.dynamicupdate.view.DUListenerInterface;

public class PullZoomScrollViewListenerInterface extends DUListenerInterface implements PullZoomScrollView.OnScrollUpListener {


    public PullZoomScrollViewListenerInterface(String pattern, String pageName, String pageinstanceId, String target) {
        super(pattern, pageName, pageinstanceId, target);
    }

    @Override
    public void onScrollUp(float factor) {
        PZScrollViewListenerData data = new PZScrollViewListenerData();
        data.listenerType = "onScrollUp";
        // The factor is boxed into an Object field, so the value sent is whatever number the view
        // passed in.
        data.listenerValue = factor;
        notifyJsListener(JsonUtils.toJson(data));
    }

    @Override
    public void OnScrollDown() {
        PZScrollViewListenerData data = new PZScrollViewListenerData();
        // The type string keeps its capital O, so receivers must match "OnScrollDown" exactly, not
        // "onScrollDown".
        data.listenerType = "OnScrollDown";
        // No value is set here, so listenerValue stays null for this event.
        notifyJsListener(JsonUtils.toJson(data));
    }

    /**
     * Holds the event name and its optional value while they are serialised.
     */
    public static class PZScrollViewListenerData{
        private String listenerType;
        private Object listenerValue;
    }
}
