/*
 * Handles vivo callbacks. The registration id is forwarded as a vivo token. A notification click
 * becomes a dispatchNotify call carrying the title, the content, a URL cut from the skip content
 * and the params' customer value. A type 4 click with no customer value is dropped.
 */
package com.dortefen.wbpush.suppliers.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.dortefen.wbpush.Push;
import com.dortefen.wbpush.utils.PushUtils;

import java.util.Map;

import com.dortefen.wbpush.logger.LogMessageBuilder;

import com.dortefen.wbpush.dispatch.SupplierPushDispatcher;

/**
 * 1.自定义消息点击行为
 * 2.处理Vivo回调
 */
public class VPushMessageReceiver extends OpenClientPushMessageReceiver {
    private static final String TAG = VPushMessageReceiver.class.getSimpleName();

    @Override
    public void onReceiveRegId(Context context, String regId) {
        PushUtils.LogD(TAG, "regId:" + regId);
        SupplierPushDispatcher.getInstance().onTokenArrive("vivo", regId, true);
    }

    @Deprecated
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        //空值保护 避免crash
        if (upsNotificationMessage != null) {

            PushUtils.LogD(TAG, LogMessageBuilder.start("onNotificationMessageClicked for Vivo UPSNotificationMessage: ").append(upsNotificationMessage.toString()).toString());
            String title = upsNotificationMessage.getTitle();
            String description = upsNotificationMessage.getContent();

            String skipContent = upsNotificationMessage.getSkipContent();
            PushUtils.LogD(TAG, "UPSNotificationMessage skipContent:" + skipContent);

            // skipContent 以 push://<包名>:200/vpush?param= 开头，截取其后的内容
            String url = "";
            if (!TextUtils.isEmpty(skipContent)) {
                // The prefix is built on the first click that needs it and is reused afterwards
                // through VivoUriHolder.uri.
                if (TextUtils.isEmpty(VivoUriHolder.uri)) {
                    VivoUriHolder.uri = LogMessageBuilder.start("push://").append(context.getApplicationInfo().packageName).append(":200/vpush?param=").toString();
                    PushUtils.LogD(TAG, LogMessageBuilder.start(" vivo uri = ").append(VivoUriHolder.uri).toString());
                }
                int i = skipContent.indexOf(VivoUriHolder.uri);
                if (i != -1) {
                    url = skipContent.substring(VivoUriHolder.uri.length() + i);
                    PushUtils.LogD(TAG, "UPSNotificationMessage configContent: " + url);
                } else {
                    PushUtils.LogE(TAG, "skipContent 格式错误");
                }
            }
            String customContent = "";
            //服务端定制消息通过param传递，从参数中获取customer
            Map<String, String> map = upsNotificationMessage.getParams();

            // Missing or empty params leave customContent empty, which matters for the type 4
            // check.
            if (map != null && map.size() > 0) {
                PushUtils.LogD(TAG, LogMessageBuilder.start("UPSNotificationMessage param: ").append(map.toString()).toString());
                // String.valueOf turns a customer key mapped to null into the text null, so the
                // later check treats null as empty too.
                if (map.containsKey("customer")) {
                    //服务端定制消息
                    customContent = LogMessageBuilder.start("").append(String.valueOf(map.get("customer"))).toString();
                }
            } else {
                PushUtils.LogD(TAG, "getParams is null");
            }

            // 点击类型为4且没有服务端下发的customContent时不分发
            if (upsNotificationMessage.getSkipType() == 4) {
                // Only type 4 clicks require a customer value; other types are dispatched even
                // with empty customContent.
                if (TextUtils.isEmpty(customContent) || "null".equals(customContent)) {
                    PushUtils.LogE(TAG, "onNotificationMessageClicked, customContent is empty.");
                    return;
                }
            }
            SupplierPushDispatcher.getInstance().dispatchNotify(context, Push.MessageType.Notify, title, description, url, customContent);
        } else {
            PushUtils.LogE(TAG, "UPSNotificationMessage is null");
        }
    }
}
