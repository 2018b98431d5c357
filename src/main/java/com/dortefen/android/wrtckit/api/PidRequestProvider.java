package com.dortefen.android.wrtckit.api;

/**
 * 提供获取pid
 */
public interface PidRequestProvider {

    /**
     * 接收到呼叫命令后，请求获取pid
     *
     * @param token    token
     * @param callBack 回调
     */
    void onRequestPid(String token, GetPidListener callBack);

    /**
     * Receives the pid lookup result; the token that started the request is passed back with it.
     */
    interface GetPidListener {
        /**
         * 获取pid回调
         *
         * @param code  0- 成功
         * @param token token
         * @param phone 当前账号绑定的手机号
         * @param pid   chatId
         */
        void onGetPid(int code, String token, String phone, String pid);
    }
}
