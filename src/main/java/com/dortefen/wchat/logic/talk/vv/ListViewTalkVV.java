/*
 * Binds talk list updates to an Android ListView by wrapping it in a ListViewBridge and handing
 * that bridge to the inherited init, so each new talk list refreshes the ListView.
 */
package com.dortefen.wchat.logic.talk.vv;

import android.widget.ListView;

import androidx.lifecycle.LifecycleOwner;

import com.common.gmacs.core.WChatClient;
import com.dortefen.wchat.logic.ListViewBridge;

public class ListViewTalkVV extends TalkVV {

    public ListViewTalkVV(WChatClient client, boolean requestSnapshotOnly) {
        super(client, requestSnapshotOnly);
    }

    /**
     * Uses the client at index 0 in live mode.
     */
    public ListViewTalkVV() {
        super();
    }

    /**
     * Passing only a client always selects live binding, since requestSnapshotOnly is fixed to
     * false.
     */
    public ListViewTalkVV(WChatClient client) {
        super(client, false);
    }

    public ListViewTalkVV(boolean requestSnapshotOnly) {
        super(requestSnapshotOnly);
    }

    /**
     * 初始化方法中，将向TalkVM请求会话了列表数据，并自动刷新UI
     *
     * @param lifecycleOwner 创建ListViewTalkVV的页面的宿主
     * @param listView       需要绑定的listview，传入null 将忽略本次调用
     */
    public void init(LifecycleOwner lifecycleOwner, ListView listView, int talkType[]) {
        if (listView == null) {
            return;
        }
        init(lifecycleOwner, new ListViewBridge(listView), talkType);
    }
}
