package com.dortefen.zpb.platform.api.share;

import android.content.Context;

import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.zpb.platform.api.share.api.IShareCallback;
import com.dortefen.zpb.platform.api.share.api.IZPShare;
import com.dortefen.zpb.platform.api.share.bean.ZPShareInfo;

/**
 * Description: 调用分享插件的入口类
 **/
public class ZPShare {
    /**
     * 分享图片到微信好友
     *
     * @param context  上下文
     * @param key      businessTag 用于区分分享埋点
     * @param info     ZPShare 分享实体类
     * @param callback 分享的回调
     */
    public static void shareImg2WeiXinFriend(Context context, String key, ZPShareInfo info, IShareCallback callback) {
        // The bridge is looked up on every call; with no registered IZPShare the call does nothing
        // and the callback is never invoked.
        IZPShare bridge = ServiceProvider.getService(IZPShare.class);
        if (bridge != null) {
            bridge.shareImg2WeiXinFriend(context, key, info, callback);
        }
    }

    /**
     * 分享图片到微信朋友圈
     *
     * @param context  上下文
     * @param key      businessTag 用于区分分享埋点
     * @param info     ZPShare 分享实体类
     * @param callback 分享的回调
     */
    public static void shareImg2WeiXinMoments(Context context, String key, ZPShareInfo info, IShareCallback callback) {
        // Same lookup as the other methods; without an implementation nothing is shared and no
        // callback fires.
        IZPShare bridge = ServiceProvider.getService(IZPShare.class);
        if (bridge != null) {
            bridge.shareImg2WeiXinMoments(context, key, info, callback);
        }
    }

    /**
     * 分享微信小程序
     *
     * @param context  上下文
     * @param key      businessTag 用于区分分享埋点
     * @param info     ZPShare 分享实体类
     * @param callback 分享的回调
     */
    public static void shareMiniPro2WeiXinFriend(Context context, String key, ZPShareInfo info, IShareCallback callback) {
        // Silently skipped when no IZPShare service is registered, so neither onShareSuccess nor
        // onShareFail is called.
        IZPShare bridge = ServiceProvider.getService(IZPShare.class);
        if (bridge != null) {
            bridge.shareMiniPro2WeiXinFriend(context, key, info, callback);
        }
    }

    /**
     * 分享文本+链接到微信好友
     *
     * @param context  上下文
     * @param key      businessTag 用于区分分享埋点
     * @param info     ZPShare 分享实体类
     * @param callback 分享的回调
     */
    public static void shareLink2WeiXinFriend(Context context, String key, ZPShareInfo info, IShareCallback callback) {
        // Delegates unchanged; checking context, key and info is up to the registered
        // implementation.
        IZPShare bridge = ServiceProvider.getService(IZPShare.class);
        if (bridge != null) {
            bridge.shareLink2WeiXinFriend(context, key, info, callback);
        }
    }

    /**
     * 分享文本+链接到微信朋友圈
     *
     * @param context  上下文
     * @param key      businessTag 用于区分分享埋点
     * @param info     ZPShare 分享实体类
     * @param callback 分享的回调
     */
    public static void shareLink2WeiXinMoments(Context context, String key, ZPShareInfo info, IShareCallback callback) {
        // A missing service leaves the caller without any result, so callers should not wait on
        // the callback.
        IZPShare bridge = ServiceProvider.getService(IZPShare.class);
        if (bridge != null) {
            bridge.shareLink2WeiXinMoments(context, key, info, callback);
        }
    }

}
