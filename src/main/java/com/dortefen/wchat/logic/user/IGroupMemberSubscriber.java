/*
 * Receives the shared GroupMember object each time that member's info changes.
 */
package com.dortefen.wchat.logic.user;

import com.common.gmacs.parse.contact.GroupMember;

public interface IGroupMemberSubscriber {
    void onGroupMemberInfoChanged(GroupMember groupMember);
}
