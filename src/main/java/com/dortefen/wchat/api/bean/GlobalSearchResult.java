/*
 * Holds one global search's matched users, groups, messages and group members, plus a desc string.
 */
package com.dortefen.wchat.api.bean;

public class GlobalSearchResult {
    public ContactInfo[] users;
    public ContactInfo[] groups;
    public GlobalSearchedMsgs[] searched_msgs;
    public SearchedGroupMember[] groupmembers;
    public String desc;
}
