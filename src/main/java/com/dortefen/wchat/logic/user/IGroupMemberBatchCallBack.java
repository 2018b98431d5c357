/*
 * Callback a batch request gets once members are filled from local data.
 */
package com.dortefen.wchat.logic.user;

public interface IGroupMemberBatchCallBack {
    void onFillUpGroupMemberFromLocal();
}
