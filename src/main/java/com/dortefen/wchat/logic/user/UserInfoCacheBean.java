/*
 * Caches one user's info for a client and passes changes on to its subscribers. The first
 * subscriber registers this bean with the contacts manager for its id and source, and the last
 * removal unregisters it. A subscriber added after info is cached gets it at once. Otherwise a
 * local lookup runs, then a remote fetch if the local one finds nothing. The result is published
 * to all subscribers through updateUserInfo.
 */
package com.dortefen.wchat.logic.user;

import com.common.gmacs.core.ContactsManager;
import com.common.gmacs.core.WChatClient;
import com.common.gmacs.parse.contact.UserInfo;
import com.common.gmacs.parse.pair.Pair;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class UserInfoCacheBean implements ContactsManager.UserInfoChangeCb {

    String id;
    int source;
    UserInfo userInfo;
    WChatClient mWChatClient;

    private final Set<IUserInfoSubscriber> subscribers = new HashSet<>();

    UserInfoCacheBean(WChatClient client, String id, int source) {
        this.id = id;
        this.source = source;
        this.mWChatClient = client;
    }

    /**
     * Uses the client at index 0.
     */
    UserInfoCacheBean(String id, int source) {
        this.id = id;
        this.source = source;
        this.mWChatClient = WChatClient.at(0);
    }

    boolean isEmpty() {
        return subscribers.isEmpty();
    }


    @Override
    public void onUserInfoChanged(UserInfo userInfo) {
        // Stored before notifying, so subscribers added later receive it immediately.
        this.userInfo = userInfo;
        synchronized (subscribers) {
            for (IUserInfoSubscriber subscriber : subscribers) {
                subscriber.onUserInfoChanged(this.userInfo);
            }
        }
    }

    /**
     * GroupCacheBean overrides this to filter what is published; here every update is published.
     */
    public void updateUserInfo(UserInfo userInfo) {
        onUserInfoChanged(userInfo);
    }

    void addSubscriber(IUserInfoSubscriber subscriber) {
        if (subscriber == null || mWChatClient == null) {
            return;
        }
        // Checked before the add, so registration happens once per empty-to-nonempty change.
        if (isEmpty()) {
            mWChatClient.getContactsManager().registerUserInfoChange(id, source, this);
        }
        synchronized (subscribers) {
            subscribers.add(subscriber);
        }
        if (userInfo != null) {
            subscriber.onUserInfoChanged(userInfo);
        } else {
            final HashSet<Pair> pairs = new HashSet<>(1);
            pairs.add(new Pair(id, source));
            mWChatClient.getContactsManager().getLocalUserInfoBatchAsync(pairs, new ContactsManager.UserInfoBatchCb() {
                @Override
                public void onGetUserInfoBatch(int resultCode, String errorMessage, List<UserInfo> local) {
                    // Any local error or empty result falls back to the remote fetch; a failed
                    // remote fetch publishes nothing.
                    if (resultCode == 0 && local != null && !local.isEmpty()) {
                        updateUserInfo(local.get(0));
                    } else {
                        mWChatClient.getContactsManager().getUserInfoAsync(id, source, new ContactsManager.GetUserInfoCb() {
                            @Override
                            public void done(int errCode, String errMessage, UserInfo userInfo) {
                                if (errCode == 0)
                                    updateUserInfo(userInfo);
                            }
                        });
                    }

                }
            });
        }
    }

    void removeSubscriber(IUserInfoSubscriber subscriber) {
        if (subscriber == null || mWChatClient == null) {
            return;
        }
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
        // Unregisters only after the last subscriber is gone.
        if (isEmpty()) {
            mWChatClient.getContactsManager().unRegisterUserInfoChange(id, source, this);
        }
    }

}
