/*
 * Search hit for a group member, holding the group, the member's user name and group nickname, and
 * a Remark created in the constructor so that it starts non-null.
 */
package com.common.gmacs.parse.search;

import com.common.gmacs.parse.contact.Group;
import com.common.gmacs.parse.contact.Remark;

/**
 * 说明：搜索到的群成员封装类
 */
public class SearchedGroupMember {
    public Group  group;

    public String userName;

    public String groupNickName;

    public Remark remark;

    public SearchedGroupMember() {
        remark = new Remark();
    }

    @Override
    public String toString() {
        return "{" +
                group +
                ", userName='" + userName + '\'' +
                ", groupNickName='" + groupNickName + '\'' +
                '}';
    }
}
