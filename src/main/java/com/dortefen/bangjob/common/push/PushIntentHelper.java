/*
 * Routes an activity's launch Intent to PushSchemeManager. The data URI is normalised first, and
 * SMS app-link URLs are handled by their path id. Whatever URI remains goes to the web-scheme
 * handler. A NotifyMsg extra triggers the push action plus a click report whose subscription is
 * registered with the RxActivity.
 */
package com.dortefen.bangjob.common.push;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.notification.NotifyMsg;
import com.dortefen.bangjob.common.rx.task.job.PostPushClickReport;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.bangjob.common.login.PushSchemeManager;

public class PushIntentHelper {
    public static final String TAG = "PushIntentHelper";

    public static boolean isSMSHttp(String url) {
        // url must not be null; the prefix match accepts both the http and https forms of the SMS
        // host.
        return url.startsWith("http://sms.jobapp.example") || url.startsWith("https://sms.jobapp.example");
    }

    public static void processIntent(Intent intent, RxActivity rxActivity) {
        String webJumpInfo = intent.getDataString();
        //将jobone前缀替换为bangjob
        if (!TextUtils.isEmpty(webJumpInfo) && webJumpInfo.startsWith("jobone")) {
            webJumpInfo = webJumpInfo.replace("jobone", "bangjob");
        }

        Logger.d(TAG,String.format("webJumpInfo:%s",webJumpInfo));

        if (!TextUtils.isEmpty(webJumpInfo) && isSMSHttp(webJumpInfo)) {
            Uri uri = Uri.parse(webJumpInfo);
            if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                // The path starts with "/", so "/abc" gives the id "abc".
                String smsJumpId = uri.getPath().substring(1);
                Logger.d(TAG,String.format("smsJumpKey:%s",smsJumpId));
                PushSchemeManager.getInstance().callActionBySms(smsJumpId);
            }
            //applink短信唤起
            ZCMTrace.traceDev("dev_applink_sms_wakeup_app");
            // Cleared so the web-scheme handler below does not act on the SMS URL as well.
            webJumpInfo="";
        }

        //网页scheme Uri 触发跳转
        PushSchemeManager.getInstance().callActionByWeb(webJumpInfo);

        //push推送跳转
        NotifyMsg notifyMsg = intent.getParcelableExtra("notifymsg");
        if (notifyMsg != null) {
            PushSchemeManager.getInstance().callActionByPush(notifyMsg.getMessageContent());
            Logger.td(TAG,String.format("小米通知启动应用，通知消息ID：%s,content:%s",notifyMsg.getMessageID(),notifyMsg.getMessageContent()));
            //上报push点击统计
            rxActivity.addSubscription(new PostPushClickReport(notifyMsg.getBiz(), notifyMsg.getTarget()).exeForObservable().subscribe(new SimpleSubscriber<>()));
        } else {
            Logger.td(TAG,"正常启动应用");
        }
    }

}
