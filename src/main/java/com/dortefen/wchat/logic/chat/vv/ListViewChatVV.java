/*
 * Adapts ChatVV to an Android ListView, and both init overloads route to setParentMethod, the
 * shorter one using WChatClient.at(0). That method ignores the call if any argument is null. It
 * installs one scroll listener per distinct ListView, which forwards scroll and state changes to
 * ChatVV before passing them to an optional caller listener. It then hands a ListViewBridge around
 * the list to the inherited init.
 */
package com.dortefen.wchat.logic.chat.vv;

import android.widget.AbsListView;
import android.widget.ListView;

import androidx.lifecycle.LifecycleOwner;

import com.common.gmacs.core.WChatClient;
import com.dortefen.wchat.logic.ListViewBridge;
import com.dortefen.wchat.logic.chat.ChatParam;

public class ListViewChatVV extends ChatVV {

    public void init(LifecycleOwner lifecycleOwner,
                     ListView listViewRaw,
                     ChatParam chatParam,
                     IChatVVCallBack chatVVCallBack) {
        setParentMethod(WChatClient.at(0), lifecycleOwner, listViewRaw, chatParam, chatVVCallBack);
    }

    public void init(WChatClient wChatClient,
                     LifecycleOwner lifecycleOwner,
                     ListView listViewRaw,
                     ChatParam chatParam,
                     IChatVVCallBack chatVVCallBack) {
        setParentMethod(wChatClient, lifecycleOwner, listViewRaw, chatParam, chatVVCallBack);
    }

    /**
     * Read on every scroll event, so a listener set after init still receives later events. When
     * it is null, only ChatVV sees them.
     */
    private AbsListView.OnScrollListener onScrollListener;

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    private ListView listView;

    private void setParentMethod(WChatClient wChatClient,
                                 LifecycleOwner lifecycleOwner,
                                 ListView listViewRaw,
                                 ChatParam chatParam,
                                 IChatVVCallBack chatVVCallBack) {
        if (wChatClient == null || lifecycleOwner == null || listViewRaw == null
                || chatParam == null || chatVVCallBack == null) {
            return;
        }
        //同一个 ListView 只设置一次滚动监听
        if (listView != listViewRaw) {
            // A ListView holds a single OnScrollListener, so this replaces any listener set
            // directly on the list. Other callers must go through setOnScrollListener to receive
            // events.
            listViewRaw.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    ListViewChatVV.this.onScrollStateChanged(scrollState);
                    if (onScrollListener!=null){
                        onScrollListener.onScrollStateChanged(view,scrollState);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    ListViewChatVV.this.onScroll();
                    if (onScrollListener!=null){
                        onScrollListener.onScroll(view,firstVisibleItem,visibleItemCount,totalItemCount);
                    }
                }
            });
            // Recorded only after the listener is attached, so a repeat init with the same
            // ListView skips reattaching, while a different ListView gets its own listener.
            listView = listViewRaw;
        }
        init(wChatClient, lifecycleOwner, new ListViewBridge(listViewRaw), chatParam, chatVVCallBack);
    }
}
