/*
 * Holds one member of a group: an id and source as identity, an authority level, a group nickname
 * and its spell, a forbidden flag and an optional Contact that supplies name, remark, spells and
 * avatar. Members come from the SDK's GroupInfo.MemberInfo through fromSdkInfo, which attaches no
 * Contact. The contact-based getters therefore return empty strings until setContact or
 * checkAndUpdate supplies one. getNameToShow and getSpellToCompare both rank remark name first,
 * then group nickname, then contact name, and putIntoSDKBatch converts back to the SDK form.
 */
package com.common.gmacs.parse.contact;

import android.text.TextUtils;

import com.common.gmacs.parse.Sortable;
import com.dortefen.wchat.api.bean.GroupInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupMember implements Sortable {
    public static final int AUTHORITY_OWNER = 1;
    public static final int AUTHORITY_MANAGER = 2;
    // 群正式成员
    public static final int AUTHORITY_NORMAL = 3;
    // 群临时成员
    public static final int AUTHORITY_STRANGER = 4;
    public static final int AUTHORITY_SUPER_MANAGER = 5;
    private int authority;
    private String groupNickName;
    private String groupNickNameSpell;
    private String id;
    private int source;
    private boolean forbidden;
    private Contact contact;

    /**
     * Takes id and source from the contact, which must be non-null; authority stays 0, matching
     * none of the AUTHORITY constants.
     */
    public GroupMember(Contact contact) {
        this.id = contact.getId();
        this.source = contact.getSource();
        this.contact = contact;
    }

    public GroupMember(String id, int source, int authority) {
        this.id = id;
        this.source = source;
        this.authority = authority;
    }

    public GroupMember(Contact contact, int authority) {
        this(contact);
        this.authority = authority;
    }


    /**
     * Returns null, not an empty array, for a null or empty list; a null element becomes a null
     * entry.
     */
    public static GroupInfo.MemberInfo[] putIntoSDKBatch(List<GroupMember> groupMembers) {
        GroupInfo.MemberInfo[] memberInfos = null;

        if (groupMembers != null && groupMembers.size() > 0) {
            memberInfos = new GroupInfo.MemberInfo[groupMembers.size()];

            for (int i = 0; i < groupMembers.size(); i++) {
                memberInfos[i] = toSdkInfo(groupMembers.get(i));
            }
        }

        return memberInfos;
    }


    /**
     * sdkInfo must be non-null; the result has no Contact.
     */
    static GroupMember fromSdkInfo(GroupInfo.MemberInfo sdkInfo) {

        GroupMember member = new GroupMember(sdkInfo.user_id, sdkInfo.user_source, sdkInfo.authority);
        member.groupNickName = sdkInfo.nick_name;
        member.groupNickNameSpell = sdkInfo.nick_spell;
        member.forbidden = sdkInfo.is_forbidden;
        return member;
    }

    /**
     * A null array gives null; otherwise order is kept, one member per entry.
     */
    static ArrayList<GroupMember> fromSdkInfos(GroupInfo.MemberInfo[] sdkInfos) {
        ArrayList<GroupMember> members = null;
        if (sdkInfos != null) {
            members = new ArrayList<>();
            for (GroupInfo.MemberInfo sdkInfo : sdkInfos) {
                members.add(fromSdkInfo(sdkInfo));
            }
        }
        return members;
    }

    /**
     * Writes authority, nickname, spell, id and source; the forbidden flag and the contact are not
     * carried over.
     */
    private static GroupInfo.MemberInfo toSdkInfo(GroupMember member) {
        GroupInfo.MemberInfo info = null;
        if (member != null) {
            info = new GroupInfo.MemberInfo();
            info.authority = member.authority;
            info.nick_name = member.groupNickName;
            info.nick_spell = member.groupNickNameSpell;
            info.user_id = member.getId();
            info.user_source = member.getSource();
        }
        return info;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public String getGroupNickName() {
        return groupNickName;
    }

    public void setGroupNickName(String groupNickName) {
        this.groupNickName = groupNickName;
    }

    public String getGroupNickNameSpell() {
        return groupNickNameSpell;
    }

    public void setGroupNickNameSpell(String groupNickNameSpell) {
        this.groupNickNameSpell = groupNickNameSpell;
    }

    /**
     * When a contact is set, its remark must be non-null, since remark_name is read without a
     * check.
     */
    public String getRemarkName() {
        if (contact != null) {
            return contact.remark.remark_name;
        }
        return "";
    }

    public String getName() {
        if (contact != null) {
            return contact.name;
        }
        return "";
    }

    public String getNameSpell() {
        if (contact != null) {
            return contact.nameSpell;
        }
        return "";
    }

    public void setRemark(Remark remark) {
        if (contact != null) {
            contact.remark = remark;
        }
    }

    public String getRemarkSpell() {
        if (contact != null) {
            return contact.remark.remark_spell;
        }
        return "";
    }

    /**
     * With no remark, nickname "Ann" and contact name "Anna", this returns "Ann"; with none of
     * them it returns an empty string.
     */
    public String getNameToShow() {
        if (!TextUtils.isEmpty(getRemarkName())) {
            return getRemarkName();
        } else if (!TextUtils.isEmpty(groupNickName)) {
            return groupNickName;
        } else if (!TextUtils.isEmpty(getName())) {
            return getName();
        }
        return "";
    }

    /**
     * Only the candidates are lowercased, so key must already be lowercase to match: "an" matches
     * a nickname "Anna", "An" does not. Display names are checked before their spells.
     */
    public boolean isNameContainsLowerKey(String key) {
        if (!TextUtils.isEmpty(getGroupNickName()) && getGroupNickName().toLowerCase().contains(key)) {
            return true;
        }
        if (!TextUtils.isEmpty(getRemarkName()) && getRemarkName().toLowerCase().contains(key)) {
            return true;
        }
        if (!TextUtils.isEmpty(getName()) && getName().toLowerCase().contains(key)) {
            return true;
        }

        if (!TextUtils.isEmpty(getGroupNickNameSpell()) && getGroupNickNameSpell().toLowerCase().contains(key)) {
            return true;
        }
        if (!TextUtils.isEmpty(getRemarkSpell()) && getRemarkSpell().toLowerCase().contains(key)) {
            return true;
        }
        if (!TextUtils.isEmpty(getNameSpell()) && getNameSpell().toLowerCase().contains(key)) {
            return true;
        }
        return false;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    /**
     * A present spell goes through toSpellKey; a name without a spell is prefixed with "#",
     * setting it apart from names whose spell starts with a letter. A remark with spell "zhangsan"
     * gives "zhangsan", and nickname "7up" without a spell gives "#7up". With no contact and no
     * nickname the key is "#".
     */
    @Override
    public String getSpellToCompare() {
        if (!TextUtils.isEmpty(getRemarkName())) {
            if (!TextUtils.isEmpty(getRemarkSpell())) {
                return toSpellKey(getRemarkSpell());
            } else {
                return "#" + getRemarkName();
            }
        } else if (!TextUtils.isEmpty(groupNickName)) {
            if (!TextUtils.isEmpty(groupNickNameSpell)) {
                return toSpellKey(groupNickNameSpell);
            } else {
                return "#" + groupNickName;
            }
        } else if (!TextUtils.isEmpty(getNameSpell())) {
            return toSpellKey(getNameSpell());
        }
        return "#" + getName();

    }

    public String getAvatar() {
        if (contact != null) {
            return contact.avatar;
        }
        return "";
    }

    public Contact getContact() {
        return contact;
    }

    /**
     * spell must be non-empty, which callers check first; only ASCII letters count, so "9lives"
     * gives "#9lives".
     */
    private String toSpellKey(String spell) {
        char firstLetter = spell.charAt(0);
        if (('a' <= firstLetter && firstLetter <= 'z') || ('A' <= firstLetter && firstLetter <= 'Z')) {
            return spell;
        } else {
            return "#" + spell;
        }
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    /**
     * Copies nickname, spell, authority, forbidden and contact from member, and returns true if
     * nickname, spell, authority or contact differed. A differing forbidden flag is copied but
     * alone leaves the result false. The contact is replaced only by a non-null, different
     * instance, and id and source are never compared or copied.
     */
    public boolean checkAndUpdate(GroupMember member) {
        boolean changed = false;
        if (!TextUtils.equals(groupNickName, member.groupNickName)) {
            groupNickName = member.groupNickName;
            changed = true;
        }

        if (!TextUtils.equals(groupNickNameSpell, member.groupNickNameSpell)) {
            groupNickNameSpell = member.groupNickNameSpell;
            changed = true;
        }

        if (authority != member.authority) {
            authority = member.authority;
            changed = true;
        }

        if (forbidden != member.forbidden) {
            forbidden = member.forbidden;
        }

        if (member.contact != null && member.contact != contact) {
            this.contact = member.contact;
            changed = true;
        }

        return changed;
    }

    /**
     * Identity is id plus source: the same id with another source is a different member.
     */
    public boolean isSameGroupMember(GroupMember groupMember) {
        if (TextUtils.equals(groupMember.getId(), getId()) && groupMember.getSource() == getSource()) {
            return true;
        }
        return false;
    }

    /**
     * Omits the contact and the forbidden flag.
     */
    @Override
    public String toString() {
        return "GroupMember{" +
                "authority=" + authority +
                ", groupNickName='" + groupNickName + '\'' +
                ", groupNickNameSpell='" + groupNickNameSpell + '\'' +
                ", id='" + id + '\'' +
                ", source=" + source +
                '}';
    }

    public String getId() {
        return id;
    }

    public int getSource() {
        return source;
    }

}
