/*
 * Caches one group's info, plus a GroupMemberCacheBean for each subscribed member, keyed by the
 * client hash joined with the Gmacs unique key. Group updates reach onUserInfoChanged, which
 * passes the Group to every member bean before notifying the group's own subscribers.
 * addGroupMemberSubscriber registers this bean for group changes when it was empty. It then seeds
 * a member bean from the cached group's member list. Removing the last member or group subscriber
 * unregisters the bean.
 */
package com.dortefen.wchat.logic.user;

import android.text.TextUtils;

import com.common.gmacs.core.Gmacs;
import com.common.gmacs.core.WChatClient;
import com.common.gmacs.parse.contact.Group;
import com.common.gmacs.parse.contact.GroupMember;
import com.common.gmacs.parse.contact.UserInfo;
import com.common.gmacs.parse.pair.Pair;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class GroupCacheBean extends UserInfoCacheBean {

    /**
     * Member beans keyed by commomKey(userId, userSource). An entry lives only while its bean has
     * subscribers.
     */
    private final ConcurrentHashMap<String, GroupMemberCacheBean> cache = new ConcurrentHashMap<>();

    GroupCacheBean(String id, int source) {
        super(id, source);
    }

    GroupCacheBean(WChatClient client, String id, int source) {
        super(client, id, source);
    }

    /**
     * 群内部成员变化了，需要通知每一个群成员对象实例
     */
    @Override
    public void onUserInfoChanged(UserInfo userInfo) {
        // Member beans swap their own GroupMember objects into the group's member list, so group
        // subscribers notified afterwards see the same instances that member subscribers see.
        if (userInfo instanceof Group) {
            for (Map.Entry<String, GroupMemberCacheBean> next : cache.entrySet()) {
                next.getValue().onUserInfoChanged(userInfo);
            }
        }
        super.onUserInfoChanged(userInfo);
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        // Without a client nothing is fetched or published.
        if (mWChatClient == null) {
            return;
        }
        if (userInfo instanceof Group) {
            Group cachedGroup = (Group) userInfo;
            // A group with a nonzero currentCount but no members is incomplete, so it is refetched
            // with no callback instead of being published. For example, currentCount 12 with an
            // empty list triggers a fetch, while currentCount 0 with an empty list is published.
            // Non-Group input is ignored.
            if (cachedGroup.currentCount != 0 && cachedGroup.members.size() == 0) {
                HashSet<Pair> pairs = new HashSet<>();
                pairs.add(new Pair(userInfo.getId(), userInfo.getSource()));
                mWChatClient.getContactsManager().getLatestUserInfoBatchAsync(pairs, null);
            } else {
                onUserInfoChanged(userInfo);
            }
        }
    }

    /**
     * @param userId     userid
     * @param userSource usersource
     * @return GroupMember
     */
    GroupMember getCachedGroupMember(String userId, int userSource) {
        // Only subscribed members are cached, so any other member returns null.
        String key = commomKey(userId, userSource);
        GroupMemberCacheBean bean = cache.get(key);
        return bean != null ? bean.groupMember : null;
    }

    /**
     * @return Group
     */
    Group getGroup() {
        // Null until group info has arrived.
        return (Group) userInfo;
    }

    /**
     * 仅仅返回是否缓存过
     *
     * @param userId     userid
     * @param userSource usersource
     * @param subscriber subscriber
     */
    boolean addGroupMemberSubscriber(String userId, int userSource, IGroupMemberSubscriber subscriber) {
        // Returns true only when a bean already existed and its member has a contact. It returns
        // false when the call is rejected, when a bean is newly created, or when the member lacks
        // a contact.
        if (subscriber == null || mWChatClient == null) {
            return false;
        }
        boolean existed = true;
        // Checked before the member bean is added; because isEmpty covers both group and member
        // subscribers, registration happens once per empty-to-nonempty change.
        if (isEmpty()) {
            mWChatClient.getContactsManager().registerUserInfoChange(id, source, this);
        }
        String key = commomKey(userId, userSource);
        GroupMemberCacheBean bean = cache.get(key);
        if (bean == null) {
            // 没有缓存到，创建一个deflated对象
            GroupMember deflatedGroupMember = createDeflateGroupMember(userId, userSource);
            bean = new GroupMemberCacheBean(mWChatClient, deflatedGroupMember);
            cache.put(key, bean);
            existed = false;
        } else {
            // 有可能存在群成员不存在Contacts的情况
            if (bean.groupMember == null || bean.groupMember.getContact() == null) {
                existed = false;
            }
        }
        bean.addSubscriber(subscriber);
        return existed;
    }

    @Override
    boolean isEmpty() {
        // Empty only when there are neither group-level subscribers nor member beans; this gates
        // both registering and unregistering.
        return super.isEmpty() && cache.isEmpty();
    }

    /**
     * 移除群成员订阅者
     *
     * @param members    members
     * @param subscriber subscriber
     */
    void removeGroupMemberSubscriber(HashSet<Pair> members, IGroupMemberSubscriber subscriber) {
        if (subscriber == null || mWChatClient == null) {
            return;
        }
        if (members != null) {
            for (Pair member : members) {
                removeGroupMemberSubscriber(member.userId, member.userSource, subscriber);
            }
        }
        // Unregistering waits until every member bean is gone and no group subscriber remains.
        if (isEmpty()) {
            mWChatClient.getContactsManager().unRegisterUserInfoChange(id, source, this);
        }
    }

    private void removeGroupMemberSubscriber(String userId, int userSource, IGroupMemberSubscriber subscriber) {
        if (subscriber == null) {
            return;
        }
        String key = commomKey(userId, userSource);
        GroupMemberCacheBean bean = cache.get(key);
        if (bean != null) {
            // A bean is dropped once its last subscriber leaves; by then it has already
            // unregistered its member callback.
            boolean empty = bean.removeSubscriber(subscriber);
            if (empty) {
                cache.remove(key);
            }
        }
    }

    /**
     * Finds the member in the cached group's list by id and source. If there is no match, or no
     * group yet, it builds a new GroupMember with authority 4, the same value a member bean sets
     * when the member is absent from the group.
     */
    private GroupMember createDeflateGroupMember(String userId, int userSource) {
        GroupMember deflated = null;
        if (userInfo instanceof Group) {
            Group group = (Group) userInfo;
            List<GroupMember> members = group.getMembers();
            if (members != null && !members.isEmpty()) {
                for (GroupMember member : members) {
                    if (TextUtils.equals(userId, member.getId()) && userSource == member.getSource()) {
                        deflated = member;
                        break;
                    }
                }
            }
        }
        if (deflated == null) {
            deflated = new GroupMember(userId, userSource, 4);
        }
        return deflated;
    }

    /**
     * Prefixing the client's hash keeps the same user under two clients in separate entries; with
     * no client the key uses the index-0 client.
     */
    private String commomKey(String id, int source) {
        if (mWChatClient == null) {
            return WChatClient.at(0).hashCode() + Gmacs.getUniqueKey(id, source);
        }
        return mWChatClient.hashCode() + Gmacs.getUniqueKey(id, source);
    }

}
