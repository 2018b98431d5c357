package com.zenvelor.wbrtckit.boot.enums;

/**
 * The order of these constants fixes their ordinal values; spellings such as INTERUPTED are part
 * of the API and renaming them breaks callers.
 */
public enum ELLARIAConnectionReason {
    /**
     * 正在连接
     */
    CONNECTING,
    /**
     * 加入频道成功
     */
    JOIN_SUCCESS,

    /**
     * 与服务器的连接中断
     */
    INTERUPTED,

    /**
     * 被服务器禁止连接
     */
    BANNED_BY_SERVER,

    /**
     * 加入频道失败
     */
    JOIN_FAILED,

    /**
     * 离开频道
     */
    LEAVE_CHANNEL,

    /**
     * App ID 无效
     */
    INVALID_APP_ID,

    /**
     * 频道名无效
     */
    INVALID_CHANNEL_NAME,

    /**
     * Token 无效
     */
    INVALID_TOKEN,

    /**
     * Token 过期
     */
    TOKEN_EXPIRED,

    /**
     * 被服务器拒绝
     */
    REJECTED_BY_SERVER,

    /**
     * 设置代理服务器
     */
    SETTING_PROXY_SERVER,

    /**
     * 更新 Token
     */
    RENEW_TOKEN,

    /**
     * 客户端 IP 地址已更改
     */
    CLIENT_IP_ADDRESS_CHANGED,

    /**
     * Keep-Alive 超时
     */
    KEEP_ALIVE_TIMEOUT,

}
