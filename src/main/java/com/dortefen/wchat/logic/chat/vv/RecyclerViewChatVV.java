/*
 * Adapts ChatVV to a RecyclerView, and both init overloads route to setParentMethod, the shorter
 * one using WChatClient.at(0). That method ignores the call if any argument is null or the
 * lifecycle owner is already destroyed. It adds one scroll listener per distinct RecyclerView,
 * forwarding scrolls and state changes to ChatVV. It then passes the inherited init a
 * RecyclerViewBridge whose header and footer counts come from an optional
 * IRecyclerViewHeaderAndFooter.
 */
package com.dortefen.wchat.logic.chat.vv;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.common.gmacs.core.WChatClient;
import com.dortefen.wchat.logic.RecyclerViewBridge;
import com.dortefen.wchat.logic.chat.ChatParam;

public class RecyclerViewChatVV extends ChatVV {

    public void init(LifecycleOwner lifecycleOwner,
                     RecyclerView listViewRaw,
                     ChatParam chatParam,
                     IChatVVCallBack chatVVCallBack) {
        setParentMethod(WChatClient.at(0), lifecycleOwner, listViewRaw, chatParam, chatVVCallBack);
    }

    public void init(WChatClient wChatClient,
                     LifecycleOwner lifecycleOwner,
                     RecyclerView listViewRaw,
                     ChatParam chatParam,
                     IChatVVCallBack chatVVCallBack) {
        setParentMethod(wChatClient, lifecycleOwner, listViewRaw, chatParam, chatVVCallBack);
    }

    private RecyclerView mRecyclerView;

    /**
     * Queried on each count call rather than at init, so setting it later still takes effect.
     * While it is null, both counts are 0.
     */
    private IRecyclerViewHeaderAndFooter iRecyclerViewHeaderAndFooter;

    public void setIRecyclerViewHeaderAndFooter(IRecyclerViewHeaderAndFooter iRecyclerViewHeaderAndFooter) {
        this.iRecyclerViewHeaderAndFooter = iRecyclerViewHeaderAndFooter;
    }

    private void setParentMethod(WChatClient wChatClient,
                                 LifecycleOwner lifecycleOwner,
                                 RecyclerView listViewRaw,
                                 ChatParam chatParam,
                                 IChatVVCallBack chatVVCallBack) {
        if (wChatClient == null || lifecycleOwner == null || listViewRaw == null
                || chatParam == null || chatVVCallBack == null) {
            return;
        }
        // Stops before attaching a listener or initializing when the owner is DESTROYED, so
        // nothing is set up for a finished screen.
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        // addOnScrollListener adds rather than replaces. Without this identity check, each repeat
        // init with the same RecyclerView would stack another listener and forward every event
        // more than once.
        if (mRecyclerView != listViewRaw) {
            listViewRaw.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    onScroll();
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    RecyclerViewChatVV.this.onScrollStateChanged(newState);
                }
            });

            mRecyclerView = listViewRaw;
        }
        init(wChatClient, lifecycleOwner, new RecyclerViewBridge(listViewRaw) {

            @Override
            public int getHeaderViewsCount() {
                if (iRecyclerViewHeaderAndFooter != null) {
                    return iRecyclerViewHeaderAndFooter.getHeaderViewsCount();
                }
                return 0;
            }

            @Override
            public int getFooterViewsCount() {
                if (iRecyclerViewHeaderAndFooter != null) {
                    return iRecyclerViewHeaderAndFooter.getFooterViewsCount();
                }
                return 0;
            }
        }, chatParam, chatVVCallBack);
    }
}
