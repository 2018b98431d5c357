/*
 * Handles a Flutter share request for one item identified by infoId. It fetches the share info for
 * that item, then opens the share UI on the Flutter view's current activity. Once a platform is
 * picked, it updates the item's share count. The Flutter result is answered only when that count
 * update succeeds. A fetch error shows a message and leaves the result unanswered, and missing
 * input returns without any reply.
 */
package com.dortefen.client.module.boss.community.flutter.helper;

import android.app.Activity;
import android.os.Handler;

import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnPrefromClickListener;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.task.GetShareInfoTask;
import com.dortefen.client.module.boss.community.task.UpdateShareNumTask;
import com.dortefen.client.module.boss.community.utils.DynamicShareHelper;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.zcm.flutterkit.IFlutterView;
import com.zcm.flutterkit.INativeHandler;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理flutter侧分享逻辑
 */
public class DynamicShareHandler implements INativeHandler {
    @Override
    public void onCallMethod(MethodCall methodCall, MethodChannel.Result result, Handler handler) {
        String infoId = methodCall.argument("infoId");

        IFlutterView iFlutterView = ServiceProvider.getService(IFlutterView.class);
        // Without an id or a Flutter view there is nothing to share, so the call returns silently
        // without replying to result.
        if (StringUtils.isEmpty(infoId) || iFlutterView == null) {
            return;
        }


        Activity currentActivity = iFlutterView.getCurrentActivity();

        if (currentActivity == null) {
            return;
        }

        // currentActivity is captured here and reused inside the nested callbacks for both page
        // info and the share UI.
        new GetShareInfoTask(infoId).exeForObservable().subscribe(new SimpleSubscriber<ShareInfo>() {
            @Override
            public void onNext(ShareInfo shareInfo) {
                DynamicShareHelper.share(PageInfo.get(currentActivity), currentActivity, infoId, shareInfo, new OnPrefromClickListener() {
                    @Override
                    public void onPlatformClick(int position) {
                        // Runs on each platform click, after the user has chosen where to share.
                        new UpdateShareNumTask(infoId).exeForObservable().subscribe(new SimpleSubscriber(){

                            @Override
                            public void onNext(Object o) {
                                super.onNext(o);
                                // The reply payload is {code:0, data:1}.
                                Map map = new HashMap();
                                map.put("code",0);
                                map.put("data",1);
                                // Posted through the supplied handler rather than called directly
                                // from the subscriber's thread.
                                handler.post(()-> result.success(map));
                            }
                        });
                    }

                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Shows the error to the user; Flutter receives no reply in this case.
                ErrorResultHelper.showErrorMsg(e);
            }
        });
    }



}
