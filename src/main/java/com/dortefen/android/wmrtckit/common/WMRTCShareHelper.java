/*
 * Shares content to the WEIXIN platform. share runs a WXShareTask for a path and, when it emits a
 * WMRTCWXShare, passes it to doShare. doShare copies its fields into a ShareInfo and hands that to
 * ShareDevice. onHandleResponse then shows a success toast, or a failure toast with the error
 * text, using the context given to the constructor.
 */
package com.dortefen.android.wmrtckit.common;

import android.content.Context;

import com.dortefen.android.wmrtckit.bean.WMRTCWXShare;
import com.dortefen.android.wmrtckit.task.WXShareTask;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.module.share.vo.SharePlatform;
import com.dortefen.client.share.core.OnHandleResponse;
import com.dortefen.client.share.core.ShareDevice;

import rx.subscriptions.CompositeSubscription;

public class WMRTCShareHelper {

    private Context mContext;
    private ShareInfo mShareInfo;
    private final ShareDevice mShareDevice = new ShareDevice();

    /**
     * Shared by every doShare call; cancel and in-progress events are ignored.
     */
    OnHandleResponse onHandleResponse = new OnHandleResponse() {
        @Override
        public void onCanceled(int platform) {

        }

        @Override
        public void onCompleted(int platform) {
            Logger.e("onCompleted:");
            IMCustomToast.makeText(mContext, "分享成功", IMCustomToast.TYPE_SUCCESS).show();
        }

        @Override
        public void onFailed(int platform, String error) {
            Logger.e("onFailed:"+error);
            IMCustomToast.makeText(mContext, error, IMCustomToast.TYPE_FAIL).show();
        }

        @Override
        public void onSharing(int platform) {

        }
    };

    public WMRTCShareHelper(Context context){
        mContext = context;
    }

    /**
     * exec is given the caller's CompositeSubscription. Task errors are only logged and show no
     * toast.
     */
    public void share(String path, CompositeSubscription compositeSubscription){
        new WXShareTask(path).exec(compositeSubscription, new SimpleSubscriber<WMRTCWXShare>() {
            @Override
            public void onError(Throwable e) {
                Logger.e("error:"+e);
            }

            @Override
            public void onNext(WMRTCWXShare wxShare) {
                Logger.dn("share:"+wxShare);
                doShare(wxShare);
            }
        });
    }


    /**
     * Each call replaces mShareInfo, mapping desc to text and shareUrl to url, and sets the
     * response handler again before sharing the converted ShareInfo.
     */
    public void doShare(WMRTCWXShare wmrtcwxShare){
        mShareInfo = new ShareInfo();
        mShareInfo.setSharePlatform(SharePlatform.WEIXIN);
        mShareInfo.setImageUrl(wmrtcwxShare.imageUrl);
        mShareInfo.setTitle(wmrtcwxShare.title);
        mShareInfo.setText(wmrtcwxShare.desc);
        mShareInfo.setUrl(wmrtcwxShare.shareUrl);
        mShareDevice.setOnHandleResponse(onHandleResponse);
        mShareDevice.share(mContext,0, ShareInfo.getShareInfo(mShareInfo));
    }
}
