/*
 * Mutable holder for the data of one share action: app and mini program ids and path, link, title,
 * text, image sources and a tracking parameter map, with shareType expected to hold one of the
 * three constants below.
 */
package com.dortefen.zpb.platform.api.share.bean;

import java.util.Map;

/**
 * 分享信息
 */
public class ZPShareInfo {
    //微信分享id
    public String wxAppId;
    //小程序id
    public String wxMiniProId;
    //小程序path
    public String wxMiniProPath;
    //小程序类型
    public String wxMiniProVersionType;
    //weblink分享链接
    public String linkUrl;
    //分享标题
    public String title;
    //分享封面图url
    public String thumbUrl;
    //图片分享图
    public String imageUrl;
    //小程序分享封面图
    public String wxMiniProPic;
    //分享内容
    public String content;
    //分享类型
    public int shareType;
    //本地图片路径
    public String localUrl;
    //分享参数，用于埋点携带
    public Map<String, String> params;
    /**
     * Values for shareType; the class itself never checks that shareType holds one of them.
     */
    public static final int SHARE_TYPE_IMAGE = 1;
    public static final int SHARE_TYPE_WEBLINK = 2;
    public static final int SHARE_TYPE_WX_MINIPRO = 3;


}
