/*
 * Declares the client-level contract: connection and login status listeners, login user info,
 * extension ability flags, account merging, online lookup, global search and ID conversion.
 * Listeners come in add/remove or reg/unReg pairs. Queries answer through ClientManager callback
 * types, while the last few getters return state directly.
 */
package com.common.gmacs.core;

import com.common.gmacs.parse.clientconfig.ClientConfig;
import com.common.gmacs.parse.pair.Pair;

import java.util.List;

public interface IClientManager {
    void regConnectListener(ClientManager.ConnectListener connectListener);

    void unRegConnectListener(ClientManager.ConnectListener connectListener);

    void setSmartId(String smartId);

    long getExtendAbility();

    void setExtendAbility(long abilityFlag);

    int getTalkLimit();

    long getLoginTimeStamp();

    void mergeUserAsync(String otherId,
                        int otherSource,
                        ClientManager.CallBack callBack);

    void checkUserHasMsgAsync(String userId,
                              int source,
                              ClientManager.CheckMergeCb checkMergeCb);


    void getUserOnlineInfo(String userId,
                           int source,
                           ClientManager.GetUserOnlineInfoCb getUserOnlineInfoCb);

    /**
     * pushReceivedMsg takes no callback, so the caller receives no report of its outcome.
     */
    void pushReceivedMsg(String serverId,
                             int receiveSource,
                             String senderId,
                             int senderSource,
                             long msgId);

    void globalSearch(String keyword,
                      int page,
                      int pageCount,
                      ClientManager.SearchResultCb resultCb);

    void addLoginStatusListener(ClientManager.LoginStatusListener loginStatusListener);

    void removeLoginStatusListener(ClientManager.LoginStatusListener loginStatusListener);

    void addLoginUserInfoListener(ClientManager.LoginUserInfoListener loginUserInfoListener);

    void removeLoginUserInfoListener(ClientManager.LoginUserInfoListener loginUserInfoListener);

    void getLoginUserInfo(String smartId,
                          int type);

    /**
     * getXId takes a List of Pair entries and delivers its answer only through GetXIdCb.
     */
    void getXId(List<Pair> oldIds, ClientManager.GetXIdCb getXIdCb);
    ClientConfig getClientConfig();

    int getConnectionStatus();

    boolean isLoggedIn();
}
