/*
 * One group-member search hit: the user and nick names, a remark and the group that contains the
 * member.
 */
package com.dortefen.wchat.api.bean;

public class SearchedGroupMember {
    public String user_name;
    public String nick_name;
    public String remark;
    public ContactInfo group;
}
