/*
 * Routes a tapped community service entry by its actionType. Type 1 runs the entry's action as a
 * JavaScript command through a short-lived RichWebView. Types 2 and 3 first record a task for a
 * few known titles, then open the action in CommonWebViewActivity with the entry's title. Any
 * other type does nothing, and so does a Context that is not an Activity.
 */
package com.dortefen.client.module.boss.community.helper;

import android.app.Activity;
import android.content.Context;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdReq;
import com.dortefen.client.module.boss.community.vo.ServiceEntry;

public class ActionHelper {
    private static final String TAG = "ActionHelper";

    public static void dispatch(ServiceEntry serviceEntry, Context context) {

        if (!(context instanceof Activity)) return;
        if (serviceEntry.actionType == 1) {
            Activity activity = (Activity) context;
            RichWebView mWebView = new RichWebView(activity);
            mWebView.init(activity);
            JSCmdReq cmdReq = new JSCmdReq(activity);
            cmdReq.setCmd(serviceEntry.action);

            Logger.d("ActionHelper", "接收到跳转请求" + serviceEntry);
            // The command object carries only the action string. The second argument passed to the
            // engine is null.
            mWebView.getJsEngine().executeJSCmdStr(cmdReq, null);
            // The web view exists here only to reach its JS engine. It is never added to a layout,
            // and it is destroyed as soon as the command has been handed over.
            mWebView.destroy();
        } else if (serviceEntry.actionType == 2 || serviceEntry.actionType == 3) {
            taskCommit(serviceEntry);
            CommonWebViewActivity.startActivity(context, serviceEntry.title, serviceEntry.action);
        }
    }

    /**
     * Each of five fixed titles commits its own task id string. An empty title or any other title
     * commits nothing, and dispatch still opens the page afterwards.
     */
    private static void taskCommit(ServiceEntry serviceEntry) {
        if (StringUtils.isEmpty(serviceEntry.title)) return;
        if ("查员工背景".equals(serviceEntry.title)) {
            Docker.getGlobalVisitor().commit2TaskManager("10047");
        } else if ("员工保险".equals(serviceEntry.title)) {
            Docker.getGlobalVisitor().commit2TaskManager("10048");
        } else if ("企业查询".equals(serviceEntry.title)) {
            Docker.getGlobalVisitor().commit2TaskManager("10049");
        } else if ("代理记账".equals(serviceEntry.title)) {
            Docker.getGlobalVisitor().commit2TaskManager("10050");
        } else if ("钟点保洁".equals(serviceEntry.title)) {
            Docker.getGlobalVisitor().commit2TaskManager("10051");
        }
    }
}
