package com.dortefen.client.framework.docker.visible;

/**
 * Unread counters exposed to other modules.
 */
public interface IMNoReadCounter {
    /**
     * 获取消息未读数
     */
    int getNoReadCount();

    /**
     * 获取 boss bbs 未读数
     */
    int getBossCommunityNoReadCount();

}
