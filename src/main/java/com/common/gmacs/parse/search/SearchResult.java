/*
 * Turns a global search response into UI lists of matched group members, groups, contacts and
 * per-talk message lists, and keeps the keyword. The constructor walks each response list in turn.
 * It wraps each entry by creating a Group or Contact from the user id and source, then fills it
 * with parseFromSDK. Contacts leave out the current user and one system entry, and the rest are
 * sorted with PinyinComparator.
 */
package com.common.gmacs.parse.search;

import android.text.TextUtils;

import com.common.gmacs.core.WChatClient;
import com.common.gmacs.parse.contact.Contact;
import com.common.gmacs.parse.contact.Group;
import com.common.gmacs.utils.PinyinComparator;
import com.dortefen.wchat.api.bean.ContactInfo;
import com.dortefen.wchat.api.bean.GlobalSearchResult;
import com.dortefen.wchat.api.bean.GlobalSearchedMsgs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 说明：全局搜索结果封装类
 */
public class SearchResult {
    public List<SearchedGroupMember> searchedGroupMembers;
    public List<Group>               groups;
    public List<Contact>             contacts;
    public List<SearchedMessageList> searchedTalks;
    public String                    keyword;

    public SearchResult(WChatClient client,String keyword, GlobalSearchResult globalSearchResult) {
        searchedGroupMembers = new ArrayList<>();
        // Each response list is iterated directly, so groupmembers, groups, users and
        // searched_msgs must all be non-null.
        for (com.dortefen.wchat.api.bean.SearchedGroupMember searchedGroupMember : globalSearchResult.groupmembers) {
            SearchedGroupMember wrapSearchedGroupMember = new SearchedGroupMember();
            wrapSearchedGroupMember.group = new Group(searchedGroupMember.group.user_info.user_id, searchedGroupMember.group.user_info.user_source);
            wrapSearchedGroupMember.group.parseFromSDK(searchedGroupMember.group);
            wrapSearchedGroupMember.userName = searchedGroupMember.user_name;
            wrapSearchedGroupMember.groupNickName = searchedGroupMember.nick_name;
            // remark is created by the SearchedGroupMember constructor, so it can be filled here
            // without a null check.
            wrapSearchedGroupMember.remark.parseFromJsonString(searchedGroupMember.remark);
            searchedGroupMembers.add(wrapSearchedGroupMember);
        }
        groups = new ArrayList<>();
        for (ContactInfo contactInfo : globalSearchResult.groups) {
            Group wrapGroup = new Group(contactInfo.user_info.user_id, contactInfo.user_info.user_source);
            wrapGroup.parseFromSDK(contactInfo);
            groups.add(wrapGroup);
        }
        contacts = new ArrayList<>();
        boolean foundSelf = false;
        boolean foundSystem = false;
        for (ContactInfo contactInfo : globalSearchResult.users) {
            // Only the first entry matching the current user is dropped; once foundSelf is set the
            // check is skipped, so a later matching entry is kept as a contact.
            if (!foundSelf && client.isSelf(contactInfo.user_info.user_id, contactInfo.user_info.user_source)) {
                foundSelf = true;
            } else if (!foundSystem && TextUtils.equals(contactInfo.user_info.user_id, "SYSTEM_FRIEND")
                    && contactInfo.user_info.user_source == 1999) {
                foundSystem = true;
            } else {
                Contact wrapContact = new Contact(contactInfo.user_info.user_id, contactInfo.user_info.user_source);
                wrapContact.parseFromSDK(contactInfo);
                contacts.add(wrapContact);
            }
        }
        // Sorting is skipped for zero or one contact, where the order cannot change.
        if (contacts.size() > 1) {
            Collections.sort(contacts, new PinyinComparator());
        }
        searchedTalks = new ArrayList<>();
        for (GlobalSearchedMsgs globalSearchedMsgs : globalSearchResult.searched_msgs) {
            SearchedMessageList wrapSearchedMessageList = new SearchedMessageList(client,globalSearchedMsgs);
            searchedTalks.add(wrapSearchedMessageList);
        }
        this.keyword = keyword;
    }

    @Override
    public String toString() {
        return "SearchResult{" +
                "searchedGroupMembers=" + searchedGroupMembers.size() +
                ", groups=" + groups.size() +
                ", contacts=" + contacts.size() +
                ", searchedTalks=" + searchedTalks.size() +
                ", keyword='" + keyword + '\'' +
                '}';
    }
}
