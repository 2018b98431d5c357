package com.dortefen.wchat.logic.user;

import com.common.gmacs.core.ContactsManager;
import com.common.gmacs.core.Gmacs;
import com.common.gmacs.core.WChatClient;
import com.common.gmacs.parse.contact.Contact;
import com.common.gmacs.parse.contact.Group;
import com.common.gmacs.parse.contact.GroupMember;
import com.common.gmacs.parse.contact.UserInfo;
import com.common.gmacs.parse.pair.Pair;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The user and group info that the screens of one client watch: one cache bean per user or group
 * (a group also caches its members), kept while someone subscribes to it.
 */
public class UserInfoCacheLogic {

    /**
     * One logic per client, made on first request; nothing here ever removes an entry.
     */
    private static final Map<WChatClient, UserInfoCacheLogic> logics = new HashMap<>();

    private final WChatClient client;
    private final HashMap<String, UserInfoCacheBean> cache = new HashMap<>();

    private UserInfoCacheLogic(WChatClient client) {
        this.client = client;
    }

    /**
     * The logic of the first client.
     */
    public static UserInfoCacheLogic getInstance() {
        return getUserInfoCacheLogic(WChatClient.at(0));
    }

    public static UserInfoCacheLogic getUserInfoCacheLogic(WChatClient client) {
        synchronized (logics) {
            UserInfoCacheLogic logic = logics.get(client);
            if (logic == null) {
                logic = new UserInfoCacheLogic(client);
                logics.put(client, logic);
            }
            return logic;
        }
    }

    /**
     * A source of 10000 or more is a group.
     */
    private UserInfoCacheBean bean(String id, int source, boolean create) {
        // The key joins id and source, so the same id under two sources gets two separate beans.
        String key = Gmacs.getUniqueKey(id, source);
        // Lookup and creation share one lock, so two callers never create two beans for the same
        // key.
        synchronized (cache) {
            UserInfoCacheBean bean = cache.get(key);
            if (bean == null && create) {
                // Groups get a GroupCacheBean; start and getGroupMember cast to it by relying on
                // this same 10000 threshold.
                bean = source >= 10000 ? new GroupCacheBean(client, id, source) : new UserInfoCacheBean(client, id, source);
                cache.put(key, bean);
            }
            return bean;
        }
    }

    /**
     * The emptiness check and the removal share the cache lock, so the next subscriber to this id
     * gets a fresh bean.
     */
    private void dropIfEmpty(String id, int source, UserInfoCacheBean bean) {
        synchronized (cache) {
            if (bean.isEmpty()) {
                cache.remove(Gmacs.getUniqueKey(id, source));
            }
        }
    }

    public void addUserInfoSubscriber(String id, int source, IUserInfoSubscriber subscriber) {
        bean(id, source, true).addSubscriber(subscriber);
    }

    public void removeUserInfoSubscriber(String id, int source, IUserInfoSubscriber subscriber) {
        // Passing false means removing a subscriber never creates a bean.
        UserInfoCacheBean bean = bean(id, source, false);
        if (bean != null) {
            bean.removeSubscriber(subscriber);
            dropIfEmpty(id, source, bean);
        }
    }

    /**
     * The cached member of the group, or null if nobody watches it.
     */
    public GroupMember getGroupMember(String groupId, int groupSource, String userId, int userSource) {
        UserInfoCacheBean bean = bean(groupId, groupSource, false);
        return bean instanceof GroupCacheBean ? ((GroupCacheBean) bean).getCachedGroupMember(userId, userSource) : null;
    }

    public void removeGroupMemberSubscriber(String groupId, int groupSource, HashSet<Pair> members, IGroupMemberSubscriber subscriber) {
        UserInfoCacheBean bean = bean(groupId, groupSource, false);
        if (bean instanceof GroupCacheBean) {
            ((GroupCacheBean) bean).removeGroupMemberSubscriber(members, subscriber);
            dropIfEmpty(groupId, groupSource, bean);
        }
    }

    /**
     * Subscribes each request's members; the groups and members not cached yet are read from the
     * local store, then the batch hears onFillUpGroupMemberFromLocal (unless cancelled by then).
     */
    public void start(final GroupMemberBatchRequest batch) {
        // In this case the batch is never told, not even through onFillUpGroupMemberFromLocal.
        if (batch == null || client == null) {
            return;
        }
        final HashSet<Pair> toFetch = new HashSet<>();
        final HashMap<String, GroupCacheBean> groups = new HashMap<>();
        for (int i = 0; i < batch.size(); i++) {
            GroupMemberRequestBean request = batch.getGroupMemberRequest(i);
            // Requests with a user source are skipped; only this check makes the cast to
            // GroupCacheBean below hold.
            if (request == null || request.groupSource < 10000) {
                continue;
            }
            GroupCacheBean group = (GroupCacheBean) bean(request.groupId, request.groupSource, true);
            // The callback finds each group's bean through this map, using the same unique key as
            // the cache.
            groups.put(Gmacs.getUniqueKey(request.groupId, request.groupSource), group);
            // A group object sent with the request fills the bean only if nothing was loaded for
            // it yet.
            if (request.group != null && group.getGroup() == null) {
                group.updateUserInfo(request.group);
            }
            if (request.membersToFetch == null) {
                continue;
            }
            for (Pair member : request.membersToFetch) {
                // False means the member was not cached yet, so it and its group are read from the
                // local store.
                if (!group.addGroupMemberSubscriber(member.userId, member.userSource, request.subscriber)) {
                    toFetch.add(member);
                    toFetch.add(new Pair(request.groupId, request.groupSource));
                }
            }
        }
        // When everything is already cached, the batch hears back synchronously, before start
        // returns.
        if (toFetch.isEmpty()) {
            if (!batch.isCancel()) {
                batch.onFillUpGroupMemberFromLocal();
            }
            return;
        }
        client.getContactsManager().getLocalUserInfoBatchAsync(toFetch, new ContactsManager.UserInfoBatchCb() {
            @Override
            public void onGetUserInfoBatch(int errorCode, String errorMessage, List<UserInfo> userInfos) {
                // On an error or a null list nothing is updated, but the batch is still notified
                // below.
                if (errorCode == 0 && userInfos != null) {
                    for (UserInfo userInfo : userInfos) {
                        if (userInfo instanceof Group) {
                            GroupCacheBean group = groups.get(Gmacs.getUniqueKey(userInfo.getId(), userInfo.getSource()));
                            if (group != null) {
                                group.updateUserInfo(userInfo);
                            }
                        }
                    }
                    // Groups are filled first; then each contact is set on every group in this
                    // batch that caches that member.
                    for (UserInfo userInfo : userInfos) {
                        if (userInfo instanceof Contact) {
                            for (GroupCacheBean group : groups.values()) {
                                GroupMember member = group.getCachedGroupMember(userInfo.getId(), userInfo.getSource());
                                if (member != null) {
                                    member.setContact((Contact) userInfo);
                                }
                            }
                        }
                    }
                }
                // This runs whether or not the read succeeded, unless the batch was cancelled in
                // the meantime.
                if (!batch.isCancel()) {
                    batch.onFillUpGroupMemberFromLocal();
                }
            }
        });
    }
}
