/*
 * Starts a share through ShareDevice from positional dynamic-call arguments and reports the
 * share's progress back to the caller as JSON. One ShareDevice is created on the first call and
 * kept. The response listener is replaced on every call, so events reach only the callback of the
 * most recent call. Each listener event becomes a Result serialized with JsonUtils.
 */
package com.dortefen.bangjob.du.extensible;

import android.content.Context;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.share.core.OnHandleResponse;
import com.dortefen.client.share.core.ShareDevice;
import com.dortefen.client.share.core.info.PicInfo;
import com.dortefen.client.share.core.info.WebInfo;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneralContext;

/**
 *  分享
 */
public class ShareImpl extends IGeneralContext {

    /**
     * JSON payload for one share event: onMethod holds the name of the listener method that fired,
     * and platform holds the type code that method received, with "" and -1 as defaults.
     */
    public static class Result {
        public String onMethod = "";
        public int platform = -1;
        public String reason = "";
    }

    private ShareDevice mShareDevice;

    @Override
    public void call(final ICallback callback, Context context, Object... args) throws Exception {
        if (mShareDevice == null) {
            mShareDevice = new ShareDevice();
        }
        // Registered before share() so that events raised during this share reach this call's
        // callback.
        mShareDevice.setOnHandleResponse(new OnHandleResponse() {
            @Override
            public void onSharing(int type) {
                Result result = new Result();
                result.onMethod = "onSharing";
                result.platform = type;
                callback.callBack(JsonUtils.toJson(result));
            }

            @Override
            public void onCompleted(int type) {
                Result result = new Result();
                result.onMethod = "onCompleted";
                result.platform = type;
                callback.callBack(JsonUtils.toJson(result));
            }

            @Override
            public void onCanceled(int type) {
                Result result = new Result();
                result.onMethod = "onCanceled";
                result.platform = type;
                callback.callBack(JsonUtils.toJson(result));
            }

            @Override
            public void onFailed(int type, String errorMessage) {
                Result result = new Result();
                result.onMethod = "onFailed";
                result.platform = type;
                callback.callBack(JsonUtils.toJson(result));
            }
        });
        // 分享渠道
        int platform = (int) args[0];
        // 分享类型（纯图，图文）
        String type = (String) args[1];
        // The argument layout depends on type. "pic" needs args[2] as the image URL. "web" needs
        // args[2] to args[5] as title, thumbnail URL, action URL and description. Any other type
        // shares nothing.
        if ("pic".equals(type)) {
            String resUrl = (String) args[2];
            PicInfo picInfo = new PicInfo();
            picInfo.setImageUrl(resUrl);
            mShareDevice.share(context, platform, picInfo);
        } else if ("web".equals(type)) {
            String title = (String) args[2];
            String thumbUrl = (String) args[3];
            String url = (String) args[4];
            String content = (String) args[5];
            WebInfo webInfo = new WebInfo();
            webInfo.setTitle(title);
            webInfo.setImageUrl(thumbUrl);
            webInfo.setActionUrl(url);
            webInfo.setDescription(content);
            mShareDevice.share(context, platform, webInfo);
        }
    }
}
