/*
 * Describes one group member request: the group, given by id and source or by a Group object, the
 * member pairs to fetch, and the subscriber to notify.
 */
package com.dortefen.wchat.logic.user;

import com.common.gmacs.parse.contact.Group;
import com.common.gmacs.parse.pair.Pair;

import java.util.HashSet;

public class GroupMemberRequestBean {

    String groupId;
    int groupSource;
    Group group;

    IGroupMemberSubscriber subscriber;
    HashSet<Pair> membersToFetch;

    public GroupMemberRequestBean(String groupId, int groupSource, HashSet<Pair> membersToFetch, IGroupMemberSubscriber subscriber) {
        this.groupId = groupId;
        this.groupSource = groupSource;
        this.subscriber = subscriber;
        this.membersToFetch = membersToFetch;
    }

    /**
     * With a null group, groupId stays null and groupSource stays 0.
     */
    public GroupMemberRequestBean(Group group, HashSet<Pair> membersToFetch, IGroupMemberSubscriber subscriber) {
        this.group = group;
        if (group != null) {
            this.groupId = group.getId();
            this.groupSource = group.getSource();
        }
        this.subscriber = subscriber;
        this.membersToFetch = membersToFetch;
    }

}
