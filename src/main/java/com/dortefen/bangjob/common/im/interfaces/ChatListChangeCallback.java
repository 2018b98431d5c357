package com.dortefen.bangjob.common.im.interfaces;

import com.dortefen.bangjob.common.im.vo.IMChatBean;

import java.util.List;

/**
 * Told when the recent chat list changes (the whole list or the changed items, as registered).
 */
public interface ChatListChangeCallback {
    /**
     * The list may hold only the changed items, not the whole chat list, depending on the
     * registration.
     */
    void onChatListChanged(List<IMChatBean> chatList);
}
