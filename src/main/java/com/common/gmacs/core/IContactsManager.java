/*
 * Declares contact operations: user info lookup, singly and in batches, friend requests, starring,
 * remarks, blacklisting, reporting, public accounts and change listeners. A user is addressed
 * throughout by an id string plus an int source, and batch lookups take a HashSet of Pair. Every
 * method returns void, and results come back through ContactsManager callbacks or
 * ClientManager.CallBack.
 */
package com.common.gmacs.core;

import com.common.gmacs.parse.contact.Remark;
import com.common.gmacs.parse.pair.Pair;

import java.util.HashSet;

public interface IContactsManager {
    void getPublicAccountListAsync(int source, final ContactsManager.GetPublicAccountListCb callback);

    void requestFriend(String userId,
                       int source,
                       String extend,
                       String requestMsg,
                       ClientManager.CallBack callBack);


    void setContactExtension(String otherId,
                                    int otherSource,
                                    String extension,
                                    final ClientManager.CallBack callBack);

    /**
     * The three batch lookups share one signature and one UserInfoBatchCb type, and differ only by
     * name as unqualified, local or latest. Because the input is a HashSet, it holds each Pair at
     * most once as judged by Pair's equals and hashCode.
     */
    void getUserInfoBatchAsync(HashSet<Pair> paires, final ContactsManager.UserInfoBatchCb callback);

    void getLocalUserInfoBatchAsync(HashSet<Pair> paires, final ContactsManager.UserInfoBatchCb callback);

    void getLatestUserInfoBatchAsync(HashSet<Pair> paires, final ContactsManager.UserInfoBatchCb callback);

    void getUserInfoAsync(String userId, int source, final ContactsManager.GetUserInfoCb callback);

    /**
     * Change listeners are tied to a user id and source. unRegisterUserInfoChange takes the same
     * three arguments as its register counterpart.
     */
    void registerUserInfoChange(String userId,
                                int source,
                                final ContactsManager.UserInfoChangeCb changeListener);

    void unRegisterUserInfoChange(String userId,
                                  int source,
                                  final ContactsManager.UserInfoChangeCb changeListener);

    void starAsync(String userId, int source, final ClientManager.CallBack callBack);

    void unStarAsync(String userId, int source, final ClientManager.CallBack callBack);

    void remarkAsync(String userId,
                     int source,
                     String feedback,
                     Remark newRemark,
                     final ClientManager.CallBack callBack);

    void delContactAsync(String userId, int source, final ClientManager.CallBack callBack);

    void getContactsAsync(final ContactsManager.GetContactsCb callback);

    void addBlackListAsync(String otherId, int otherSource, final ClientManager.CallBack callBack);

    void deleteBlackListAsync(String otherId, int otherSource, final ClientManager.CallBack callBack);

    void regContactsChangeCb(final ContactsManager.ContactsChangeCb contactsChangeCb);

    void unRegContactsChangeCb(final ContactsManager.ContactsChangeCb contactsChangeCb);

    void isBlackedAsync(String userId, int source, final ContactsManager.IsBlackedCb isBlackedCb);

    void getPAFunctionConfAsync(String sid,
                                int source,
                                final ContactsManager.GetPAFunctionConfCb callback);

    void reportUserAsync(String userId,
                         int source,
                         String reason,
                         final ContactsManager.ReportUserCb callBack);

    /**
     * acceptFriend gives the receiver as an id only, with no receiver source, unlike most methods
     * here, which pair each id with a source.
     */
    void acceptFriend(String senderId,
                      int senderSource,
                      String receiverId,
                      final ContactsManager.AcceptFriendCb acceptFriendCb);
}
