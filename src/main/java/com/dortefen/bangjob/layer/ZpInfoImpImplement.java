/*
 * Implements ZpBInfoProxy by passing each request to app-level components. IMCustomToast shows
 * messages, and the Docker global visitor takes task reports. CommonWebViewActivity and an ARouter
 * path handle navigation, while JobUserInfo and LoginClient supply user state. ZPBStoreHelper
 * opens the store list and HookManager sets the location switch. The class keeps no state of its
 * own.
 */
package com.dortefen.bangjob.layer;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.job.publish.ZPBStoreHelper;
import com.dortefen.bangjob.permission.control.HookManager;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.loginsdk.external.LoginClient;

public class ZpInfoImpImplement implements ZpBInfoProxy{

    @Override
    public void showCommonToast(Context context, String msg) {
        IMCustomToast.show(context, msg);
    }

    @Override
    public void showFailedToast(Context context, String msg) {
        IMCustomToast.showFail(context, msg);
    }

    @Override
    public void showSucceedToast(Context context, String msg) {
        // Success messages use the same plain IMCustomToast.show as showCommonToast; only
        // showFailedToast uses showFail.
        IMCustomToast.show(context, msg);
    }

    @Override
    public void commit2TaskManager(String msg) {
        Docker.getGlobalVisitor().commit2TaskManager(msg);
    }

    @Override
    public void startCommonWeb(Context context, String url) {
        CommonWebViewActivity.startActivity(context,url);
    }

    @Override
    public void startCerfify(Context context) {
       // Navigation resolves this path string at runtime, so the target must be registered under
       // exactly this path.
       ARouter.getInstance().build("/jobauth/do_auth").navigation(context);

    }

    @Override
    public boolean isCatering() {
        JobUserInfo jobUserInfo = JobUserInfo.getInstance();
        // Each step of the chain is null-checked, so a missing user or catering config gives false
        // instead of throwing; otherwise isFood decides.
        if(jobUserInfo != null && jobUserInfo.getCateingConfigVo() != null && jobUserInfo.getCateingConfigVo().isFood){
            return true;
        }
        return false;
    }

    @Override
    public String getUserId() {
        return LoginClient.getUserID();
    }

    @Override
    public void toStoreManagement(Context context) {
        ZPBStoreHelper.startStoreList(context,null);
    }

    @Override
    public void locationHookSwitch(boolean isOn) {
        if (isOn) {
            HookManager.openLocationEnable();
        } else {
            HookManager.closeLocationEnable();
        }    }

    @Override
    public void postEmptyEvent(String tag) {
    }
}
