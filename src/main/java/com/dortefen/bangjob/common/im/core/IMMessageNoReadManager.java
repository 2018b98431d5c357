package com.dortefen.bangjob.common.im.core;

import com.dortefen.bangjob.common.im.interfaces.ChatListChangeCallback;
import com.dortefen.bangjob.common.im.refer.IMReferHelper;
import com.dortefen.bangjob.common.im.vo.IMChatBean;
import com.dortefen.client.framework.docker.visible.IMNoReadCounter;

import java.util.List;

/**
 * Counts the unread messages of the recent chat list each time the list changes: all chats, and
 * the boss community's chats apart.
 */
public class IMMessageNoReadManager implements ChatListChangeCallback, IMNoReadCounter {

    private static final IMMessageNoReadManager INSTANCE = new IMMessageNoReadManager();

    private volatile int mNoReadCount = 0;
    private volatile int mBossCommunityNoReadCount = 0;

    private IMMessageNoReadManager() {
    }

    public static IMMessageNoReadManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void onChatListChanged(List<IMChatBean> chatList) {
        int all = 0;
        int boss = 0;
        if (chatList != null) {
            for (IMChatBean bean : chatList) {
                if (bean == null || bean.getTalk() == null) {
                    continue;
                }
                int count = (int) bean.getUnReadCount();
                if (IMReferHelper.isBossCommunity(bean.getReferBean())) {
                    boss += count;
                } else {
                    all += count;
                }
            }
        }
        mNoReadCount = all;
        mBossCommunityNoReadCount = boss;
    }

    @Override
    public int getNoReadCount() {
        return mNoReadCount;
    }

    @Override
    public int getBossCommunityNoReadCount() {
        return mBossCommunityNoReadCount;
    }
}
