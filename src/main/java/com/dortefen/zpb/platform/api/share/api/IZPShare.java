package com.dortefen.zpb.platform.api.share.api;

import android.content.Context;

import com.dortefen.zpb.platform.api.share.bean.ZPShareInfo;

/**
 * Description: ZPShare 接口类
 **/
public interface IZPShare {

    /**
     * 分享图片到微信好友
     *
     * @param context  上下文
     * @param key      业务方Key
     * @param info     ZPShare 分享实体类
     * @param callback 分享的回调
     */
    void shareImg2WeiXinFriend(Context context, String key, ZPShareInfo info, IShareCallback callback);

    /**
     * 分享图片到微信朋友圈
     *
     * @param context  上下文
     * @param key      业务方Key
     * @param info     ZPShare 分享实体类
     * @param callback 分享的回调
     */
    void shareImg2WeiXinMoments(Context context, String key, ZPShareInfo info, IShareCallback callback);

    /**
     * 分享微信小程序
     *
     * @param context  上下文
     * @param key      业务方Key
     * @param info     ZPShare 分享实体类
     * @param callback 分享的回调
     */
    void shareMiniPro2WeiXinFriend(Context context, String key, ZPShareInfo info, IShareCallback callback);

    /**
     * 分享文本+链接到微信好友
     *
     * @param context  上下文
     * @param key      业务方Key
     * @param info     ZPShare 分享实体类
     * @param callback 分享的回调
     */
    void shareLink2WeiXinFriend(Context context, String key, ZPShareInfo info, IShareCallback callback);

    /**
     * 分享文本+链接到微信朋友圈
     *
     * @param context  上下文
     * @param key      业务方Key
     * @param info     ZPShare 分享实体类
     * @param callback 分享的回调
     */
    void shareLink2WeiXinMoments(Context context, String key, ZPShareInfo info, IShareCallback callback);

}
