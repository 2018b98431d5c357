/*
 * Bridges the platform IZPShare interface to the client ShareDevice. Each share method stores the
 * caller's IShareCallback in one field and copies ZPShareInfo fields into a WebInfo, a PicInfo, or
 * a WxMiniInfo nested in a WebInfo. It then hands that object to a new ShareDevice, with this
 * object registered as its OnHandleResponse. ShareDevice reports back through onCompleted,
 * onCanceled or onFailed, which become onShareSuccess or onShareFail on the stored callback.
 * Because the field is shared, only the callback from the most recent share call gets any result.
 */
package com.dortefen.bangjob.layer;

import android.content.Context;

import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.client.share.core.OnHandleResponse;
import com.dortefen.client.share.core.ShareDevice;
import com.dortefen.client.share.core.info.PicInfo;
import com.dortefen.client.share.core.info.WebInfo;
import com.dortefen.client.share.core.info.WxMiniInfo;
import com.dortefen.zpb.platform.api.share.api.IShareCallback;
import com.dortefen.zpb.platform.api.share.api.IZPShare;
import com.dortefen.zpb.platform.api.share.bean.ZPShareInfo;

/**
 * 分享SDK
 * 工作分享回调出来
 * 分享类型：0 微信好友，1 朋友圈
 */
public class ZPShareImplement implements IZPShare, OnHandleResponse {

    /**
     * Callback of the latest share request: every share method overwrites it, and cancel or
     * failure clears it.
     */
    private IShareCallback mIShareCallback;

    public ZPShareImplement() {

    }


    @Override
    public void shareLink2WeiXinMoments(Context context, String key, ZPShareInfo zpShareInfo, IShareCallback callback) {
        mIShareCallback = callback;
        WebInfo webInfo = new WebInfo();
        webInfo.setWxAppId(zpShareInfo.wxAppId);
        webInfo.setTitle(zpShareInfo.title);
        webInfo.setDescription(zpShareInfo.content);
        webInfo.setImageUrl(zpShareInfo.thumbUrl);
        webInfo.setActionUrl(zpShareInfo.linkUrl);
        ShareDevice shareDevice = new ShareDevice();
        // Registering this object sends the outcome of this share to onCompleted, onCanceled or
        // onFailed below.
        shareDevice.setOnHandleResponse(this);
        // Channel 1 is the only difference from shareLink2WeiXinFriend, which passes 0.
        shareDevice.share(context, 1, webInfo);
    }

    @Override
    public void shareLink2WeiXinFriend(Context context, String key, ZPShareInfo zpShareInfo, IShareCallback callback) {
        mIShareCallback = callback;
        WebInfo webInfo = new WebInfo();
        webInfo.setTitle(zpShareInfo.title);
        webInfo.setWxAppId(zpShareInfo.wxAppId);
        webInfo.setDescription(zpShareInfo.content);
        webInfo.setImageUrl(zpShareInfo.thumbUrl);
        webInfo.setActionUrl(zpShareInfo.linkUrl);
        ShareDevice shareDevice = new ShareDevice();
        shareDevice.setOnHandleResponse(this);
        shareDevice.share(context, 0, webInfo);
    }

    @Override
    public void shareImg2WeiXinMoments(Context context, String key, ZPShareInfo zpShareInfo, IShareCallback callback) {
        mIShareCallback = callback;
        PicInfo picInfo = new PicInfo();
        // Image shares send localUrl rather than thumbUrl and carry no title or description.
        picInfo.setImageUrl(zpShareInfo.localUrl);
        picInfo.setWxAppId(zpShareInfo.wxAppId);
        ShareDevice shareDevice = new ShareDevice();
        shareDevice.setOnHandleResponse(this);
        shareDevice.share(context, 1,
                picInfo);
    }

    @Override
    public void shareImg2WeiXinFriend(Context context, String key, ZPShareInfo zpShareInfo, IShareCallback callback) {
        mIShareCallback = callback;
        PicInfo picInfo = new PicInfo();
        picInfo.setImageUrl(zpShareInfo.localUrl);
        picInfo.setWxAppId(zpShareInfo.wxAppId);
        ShareDevice shareDevice = new ShareDevice();
        shareDevice.setOnHandleResponse(this);
        shareDevice.share(context, 0, picInfo);
    }

    @Override
    public void shareMiniPro2WeiXinFriend(Context context, String key, ZPShareInfo shareInfo, IShareCallback callback) {
        mIShareCallback = callback;
        WebInfo webInfo = new WebInfo();
        // The mini program is described by a WxMiniInfo built from its id and nested in a WebInfo;
        // linkUrl becomes its web page URL.
        WxMiniInfo wxMiniInfo = new WxMiniInfo(shareInfo.wxMiniProId);
        wxMiniInfo.setPath(shareInfo.wxMiniProPath);
        wxMiniInfo.setDescription(shareInfo.content);
        wxMiniInfo.setTitle(shareInfo.title);
        wxMiniInfo.setImageUrl(shareInfo.wxMiniProPic);
        // wxMiniProVersionType is a string and is converted by parseInt, with 0 passed as its
        // fallback.
        wxMiniInfo.setMiniprogramType(NumberUtils.parseInt(shareInfo.wxMiniProVersionType, 0));
        wxMiniInfo.setWebpageUrl(shareInfo.linkUrl);
        wxMiniInfo.setWxAppId(shareInfo.wxAppId);
        webInfo.setWxMiniInfo(wxMiniInfo);
        ShareDevice shareDevice = new ShareDevice();
        shareDevice.setOnHandleResponse(this);
        // Mini program shares go only to channel 0; no method here sends them to channel 1.
        shareDevice.share(context, 0, webInfo);
    }

    @Override
    public void onCompleted(int converType) {
        // Success keeps the callback stored, unlike cancel and failure, until the next share call
        // replaces it; converType is not read.
        if (mIShareCallback != null) {
            mIShareCallback.onShareSuccess();
        }
    }

    @Override
    public void onSharing(int converType) {

    }


    @Override
    public void onCanceled(int converType) {
        if (mIShareCallback != null) {
            mIShareCallback.onShareFail();
            // After clearing, any later response finds null and is ignored until a new share call
            // sets a callback.
            mIShareCallback = null;
        }

    }

    @Override
    public void onFailed(int converType, String errCode) {
        // errCode is dropped, so callers learn only that the share failed, exactly as with a
        // cancel.
        if (mIShareCallback != null) {
            mIShareCallback.onShareFail();
            mIShareCallback = null;
        }
    }
}
