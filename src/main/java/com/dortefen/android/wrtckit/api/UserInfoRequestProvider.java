package com.dortefen.android.wrtckit.api;

/**
 * 获取聊天界面的头像、名称
 */
public interface UserInfoRequestProvider {

    /**
     * 获取聊天界面的头像、名称
     *
     * @param pid      pid
     * @param source   source
     * @param token    token
     * @param type     聊天类型：0-单聊 1-群聊
     * @param callBack 回调
     */
    void requestUserInfoAsync(String pid, int source, String token, int type, GetUserInfoCb callBack);

    /**
     * Receives the avatar and name for the chat screen as a single string.
     */
    interface GetUserInfoCb {
        /**
         * 获取聊天界面的头像、名称结果回调
         *
         * @param userInfo 聊天界面的头像、名称
         */
        void onGetUserInfo(String userInfo);
    }
}
