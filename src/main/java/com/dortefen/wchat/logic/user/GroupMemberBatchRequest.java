/*
 * Collects GroupMemberRequestBeans and hands the whole batch to a UserInfoCacheLogic to start;
 * subclasses supply onFillUpGroupMemberFromLocal. cancel sets a flag that isCancel exposes, and
 * removes each request's member subscriber from the matching logic.
 */
package com.dortefen.wchat.logic.user;

import com.common.gmacs.core.WChatClient;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupMemberBatchRequest implements IGroupMemberBatchCallBack {

    /**
     * volatile, so a cancel on one thread is visible to another thread reading isCancel.
     */
    private volatile boolean isCancel;

    private List<GroupMemberRequestBean> requests = new ArrayList<>();

    public void add(GroupMemberRequestBean request) {
        // Null requests are skipped, so size counts only real requests.
        if (request != null) {
            requests.add(request);
        }
    }

    public int size() {
        return requests.size();
    }

    GroupMemberRequestBean getGroupMemberRequest(int index) {
        // An out-of-range index yields null.
        if (index >= 0 && index < requests.size()) {
            return requests.get(index);
        }

        return null;
    }

    public void start() {
        UserInfoCacheLogic.getInstance().start(this);
    }

    public void start(WChatClient client) {
        UserInfoCacheLogic.getUserInfoCacheLogic(client).start(this);
    }

    /**
     * Removes subscribers from the getInstance logic, so it pairs with start(); start(client)
     * pairs with cancel(client).
     */
    public void cancel() {
        isCancel = true;
        for (GroupMemberRequestBean request : requests) {
            if (request == null) {
                continue;
            }
            IGroupMemberSubscriber subscriber = request.subscriber;
            if (subscriber != null) {
                UserInfoCacheLogic.getInstance().removeGroupMemberSubscriber(request.groupId, request.groupSource, request.membersToFetch, subscriber);
            }
        }
    }

    public void cancel(WChatClient client) {
        isCancel = true;
        for (GroupMemberRequestBean request : requests) {
            if (request == null) {
                continue;
            }
            IGroupMemberSubscriber subscriber = request.subscriber;
            if (subscriber != null) {
                UserInfoCacheLogic.getUserInfoCacheLogic(client).removeGroupMemberSubscriber(request.groupId, request.groupSource, request.membersToFetch, subscriber);
            }
        }
    }

    boolean isCancel() {
        return isCancel;
    }
}
