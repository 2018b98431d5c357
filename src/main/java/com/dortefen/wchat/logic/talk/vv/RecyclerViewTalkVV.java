/*
 * Binds talk list updates to a RecyclerView by wrapping it in a RecyclerViewBridge and handing
 * that bridge to the inherited init, so each new talk list refreshes the RecyclerView.
 */
package com.dortefen.wchat.logic.talk.vv;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.common.gmacs.core.WChatClient;
import com.dortefen.wchat.logic.RecyclerViewBridge;

public class RecyclerViewTalkVV extends TalkVV {

    public RecyclerViewTalkVV(WChatClient client, boolean requestSnapshotOnly) {
        super(client, requestSnapshotOnly);
    }

    public RecyclerViewTalkVV() {
        super();
    }

    /**
     * Passing only a client always selects live binding, since requestSnapshotOnly is fixed to
     * false.
     */
    public RecyclerViewTalkVV(WChatClient client) {
        super(client, false);
    }

    public RecyclerViewTalkVV(boolean requestSnapshotOnly) {
        super(requestSnapshotOnly);
    }

    /**
     * 初始化方法中，将向TalkVM请求会话了列表数据，并自动刷新UI
     *
     * @param lifecycleOwner 宿主，一般为UI控制器Activity or Fragment
     * @param recyclerView   需要绑定的recyclerview 传入null 将忽略本次调用
     */
    public void init(LifecycleOwner lifecycleOwner, RecyclerView recyclerView, int talkType[]) {
        if (recyclerView == null) {
            return;
        }
        // The anonymous bridge reports zero header and zero footer views, so the bridge treats
        // every row of the RecyclerView as a talk row.
        init(lifecycleOwner, new RecyclerViewBridge(recyclerView) {
            @Override
            public int getHeaderViewsCount() {
                return 0;
            }

            @Override
            public int getFooterViewsCount() {
                return 0;
            }
        }, talkType);
    }
}
