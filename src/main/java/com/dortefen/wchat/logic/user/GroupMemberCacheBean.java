/*
 * Holds one cached GroupMember and its subscribers, and listens for changes under that member's id
 * and source while any subscriber exists. A Group from GroupCacheBean syncs the member from the
 * group's list, or clears its group fields when the member is absent. A Contact attaches that
 * contact. Each of these paths notifies every subscriber with the shared GroupMember.
 */
package com.dortefen.wchat.logic.user;

import com.common.gmacs.core.ContactsManager;
import com.common.gmacs.core.WChatClient;
import com.common.gmacs.parse.contact.Contact;
import com.common.gmacs.parse.contact.Group;
import com.common.gmacs.parse.contact.GroupMember;
import com.common.gmacs.parse.contact.UserInfo;

import java.util.ArrayList;
import java.util.List;

class GroupMemberCacheBean implements ContactsManager.UserInfoChangeCb {

    private WChatClient mWChatClient;
    GroupMember groupMember;
    private final List<IGroupMemberSubscriber> subscribers = new ArrayList<>();

    /**
     * Uses the client at index 0.
     */
    GroupMemberCacheBean(GroupMember groupMember) {
        this.groupMember = groupMember;
        this.mWChatClient = WChatClient.at(0);
    }

    GroupMemberCacheBean(WChatClient client, GroupMember groupMember) {
        this.groupMember = groupMember;
        this.mWChatClient = client;
    }

    void addSubscriber(IGroupMemberSubscriber subscriber) {
        if (mWChatClient == null) {
            return;
        }
        synchronized (subscribers) {
            subscribers.add(subscriber);
        }
        // The first subscriber registers this bean for changes under the member's own id and
        // source.
        if (subscribers.size() == 1) {
            mWChatClient.getContactsManager().registerUserInfoChange(groupMember.getId(), groupMember.getSource(), this);
        }
    }

    /**
     * Returns true once no subscribers remain, after unregistering; GroupCacheBean then drops the
     * bean from its map.
     */
    boolean removeSubscriber(IGroupMemberSubscriber subscriber) {
        if (mWChatClient == null) {
            return false;
        }
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
        if (subscribers.isEmpty()) {
            mWChatClient.getContactsManager().unRegisterUserInfoChange(groupMember.getId(), groupMember.getSource(), this);
            return true;
        }
        return false;
    }

    /**
     * 群信息变化时同步本群成员的信息；群成员已不在群中时，清除其群昵称与群权限
     */
    @Override
    public void onUserInfoChanged(UserInfo userInfo) {
        if (groupMember == null) {
            return;
        }
        if (userInfo instanceof Group) {
            Group group = (Group) userInfo;
            List<GroupMember> members = group.getMembers();
            // A group without a member list changes nothing and notifies no one.
            if (members == null) {
                return;
            }

            // Stays 1 unless the member is found in the group's list.
            int retired = 1;

            for (int i = 0; i < members.size(); ++i) {
                GroupMember member = members.get(i);
                if (groupMember.isSameGroupMember(member)) {
                    // Subscribers hear of a match only when checkAndUpdate reports a change.
                    boolean changed = groupMember.checkAndUpdate(member);
                    // The matched entry is replaced by the cached instance, so the group's list
                    // and every subscriber share one object.
                    members.set(i, groupMember);
                    retired = 0;
                    if (changed) {
                        notifyGroupMemberChanged();
                    }
                    break;
                }
            }
            // Example: a group update without this member clears the group nickname and its
            // spelling, sets authority to 4, and always notifies.
            if (retired != 0) {
                groupMember.setGroupNickName("");
                groupMember.setGroupNickNameSpell("");
                groupMember.setAuthority(4);
                notifyGroupMemberChanged();
            }

        } else if (userInfo instanceof Contact) {
            groupMember.setContact((Contact) userInfo);
            notifyGroupMemberChanged();
        }
    }

    private void notifyGroupMemberChanged() {
        synchronized (subscribers) {
            for (IGroupMemberSubscriber subscriber : subscribers) {
                subscriber.onGroupMemberInfoChanged(groupMember);
            }
        }
    }
}
