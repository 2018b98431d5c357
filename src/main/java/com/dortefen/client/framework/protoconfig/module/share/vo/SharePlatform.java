/*
 * Named share targets, stored by ShareInfo in its sharePlatform field.
 */
package com.dortefen.client.framework.protoconfig.module.share.vo;

public enum SharePlatform {

    WEIXIN_ZONE,
    WEIXIN,
    SINA_WEIBO,
    SHORT_MESSAGE,
    TENCENT_WEIBO,
    Q_ZONE,
    QQ
}
