/*
 * Holds a WChatClient and five facade objects built from its internal client, and checks whether
 * that client is usable. initClient must run before the getters, which otherwise return null
 * because the fields start unset.
 */
package com.common.gmacs.core;

import com.common.gmacs.utils.GLog;
import com.dortefen.wchat.api.internal.CommonToolsImp;
import com.dortefen.wchat.api.internal.ContactsImp;
import com.dortefen.wchat.api.internal.MessageImp;
import com.dortefen.wchat.api.internal.RecentTalkImp;
import com.dortefen.wchat.api.internal.UniversalToolsImp;

class InternalProxy {

    WChatClient client;
    private UniversalToolsImp universalToolsImp;
    private MessageImp messageImp;
    private ContactsImp contactsImp;
    private RecentTalkImp recentTalkImp;
    private CommonToolsImp commonToolsImp;

    /**
     * 初始化client
     */
    void initClient(WChatClient client) {
        this.client = client;
        // Each facade receives a getClientInternal() result taken at this moment, and calling
        // initClient again replaces all five.
        contactsImp = new ContactsImp(this.client.getClientInternal());
        universalToolsImp = new UniversalToolsImp(this.client.getClientInternal());
        messageImp = new MessageImp(this.client.getClientInternal());
        recentTalkImp = new RecentTalkImp(this.client.getClientInternal());
        commonToolsImp = new CommonToolsImp(this.client.getClientInternal());
    }

    /**
     * 判断client是否可以使用
     *
     * @return 是否可以使用
     */
    boolean isClientReady() {
        // Ready means a client, its internal client and a logged-in state. If the client or its
        // internal client is missing, the method logs an init failure and returns false.
        if (client != null && client.getClientInternal() != null) {
            // isLoggedIn is read twice: once to choose whether to log and once for the returned
            // result.
            if (!client.isLoggedIn())
            GLog.e("WChatClient","当前状态--未登录");
            return client.isLoggedIn();
        } else {
            GLog.e("WChatClient","当前状态--SDK初始化失败");
            return false;
        }
    }

    UniversalToolsImp getUniversalToolsImp() {
        return universalToolsImp;
    }

    MessageImp getMessageImp() {
        return messageImp;
    }

    ContactsImp getContactsImp() {
        return contactsImp;
    }

    RecentTalkImp getRecentTalkImp() {
        return recentTalkImp;
    }

    CommonToolsImp getCommonToolsImp() {
        return commonToolsImp;
    }
}
