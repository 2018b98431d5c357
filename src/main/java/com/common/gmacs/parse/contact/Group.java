/*
 * A group built on UserInfo: parseFromSDK copies an SDK ContactInfo's base fields, avatar, name
 * spell and every group_info field. It turns the owner, creator, self and member entries into
 * GroupMember objects. buildGroups applies it to each group entry of a contact list. The self
 * entry's authority drives isAdmin and isStranger, and a filled member list overrides the stored
 * member count.
 */
package com.common.gmacs.parse.contact;

import com.dortefen.wchat.api.bean.ContactInfo;

import java.util.ArrayList;
import java.util.List;

public class Group extends UserInfo {
    public static final int GROUP_TYPE_NORMAL = 0;
    public static final int GROUP_TYPE_SYSTEM = 1;
    public static final int GROUP_TYPE_OPERATION = 2;

    public static final int GROUP_AUTH_TYPE_NONE = 0;
    public static final int GROUP_AUTH_TYPE_NEED_CONFIRM = 1;

    public int groupType;
    public int authType;
    public int inviteCnt;
    public long createTime;
    public long updateTime;
    public String description;
    public String notice;
    public int currentCount;
    public int maxCount;
    public String customInfo;
    /**
     * owner, creator and selfInfo come from SDK member entries and so have no linked Contact.
     */
    public GroupMember owner;
    /**
     * Null when the SDK sent no member array.
     */
    public ArrayList<GroupMember> members;
    public GroupMember creator;
    public GroupMember selfInfo;

    public Group(String userId, int userSource) {
        super(userId, userSource);
    }

    /**
     * Returns null for a null list and an empty list when no entry qualifies; each entry must have
     * a non-null user_info.
     */
    public static List<Group> buildGroups(List<ContactInfo> contactInfos) {
        if (contactInfos == null) {
            return null;
        }

        List<Group> groups = new ArrayList<>();
        for (ContactInfo contactInfo : contactInfos) {
            // group sources start at 10000
            if (contactInfo.user_info.user_source >= 10000) {
                Group group = new Group(contactInfo.user_info.user_id, contactInfo.user_info.user_source);
                group.parseFromSDK(contactInfo);
                groups.add(group);
            }
        }
        return groups;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getAuthType() {
        return authType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getDescription() {
        return description;
    }

    public int getCurrentCount() {
        // A filled member list wins over the stored count: with currentCount 50 and 3 loaded
        // members this returns 3; with a null or empty list it returns 50.
        if (members != null && !members.isEmpty()) {
            return members.size();
        }
        return currentCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public GroupMember getOwner() {
        return owner;
    }

    public ArrayList<GroupMember> getMembers() {
        return members;
    }

    public GroupMember getCreator() {
        return creator;
    }

    public GroupMember getSelfInfo() {
        return selfInfo;
    }

    public int getInviteCnt() {
        return inviteCnt;
    }

    @Override
    public void parseFromSDK(ContactInfo sdkInfo) {
        super.parseFromSDK(sdkInfo);
        avatar = sdkInfo.user_info.avatar;
        nameSpell = sdkInfo.user_info.name_spell;
        groupType = sdkInfo.user_info.group_info.group_type;
        authType = sdkInfo.user_info.group_info.auth_type;
        inviteCnt = sdkInfo.user_info.group_info.invite_cnt;
        createTime = sdkInfo.user_info.group_info.create_time;
        updateTime = sdkInfo.user_info.group_info.update_time;
        description = sdkInfo.user_info.group_info.desc;
        notice = sdkInfo.user_info.group_info.notice;
        currentCount = sdkInfo.user_info.group_info.current_count;
        maxCount = sdkInfo.user_info.group_info.max_count;
        customInfo = sdkInfo.user_info.group_info.custom_info;
        owner = GroupMember.fromSdkInfo(sdkInfo.user_info.group_info.owner);
        members = GroupMember.fromSdkInfos(sdkInfo.user_info.group_info.member);
        creator = GroupMember.fromSdkInfo(sdkInfo.user_info.group_info.creator);
        selfInfo = GroupMember.fromSdkInfo(sdkInfo.user_info.group_info.self_info);
    }

    /**
     * True only for owner authority 1, not for the manager values 2 or 5; selfInfo must be set.
     */
    public boolean isAdmin() {
        return selfInfo.getAuthority() == GroupMember.AUTHORITY_OWNER;
    }

    /**
     * True for authority 4; selfInfo must be set.
     */
    public boolean isStranger() {
        return selfInfo.getAuthority() == GroupMember.AUTHORITY_STRANGER;
    }

    /**
     * Prints the member count instead of the member list.
     */
    @Override
    public String toString() {
        return "Group{" +
                "groupType=" + groupType +
                '\'' + ", authType=" + authType +
                '\'' + ", inviteCnt=" + inviteCnt +
                '\'' + ", createTime=" + createTime +
                '\'' + ", updateTime=" + updateTime +
                '\'' + ", description='" + description + '\'' +
                ", notice='" + notice +
                '\'' + ", currentCount=" + currentCount +
                '\'' + ", maxCount=" + maxCount +
                '\'' + ", customInfo='" + customInfo +
                '\'' + ", owner=" + owner +
                '\'' + ", memberSize=" + (members == null ? 0 : members.size()) +
                '\'' + ", creator=" + creator +
                '\'' + ", selfInfo=" + selfInfo +
                '}';
    }
}
