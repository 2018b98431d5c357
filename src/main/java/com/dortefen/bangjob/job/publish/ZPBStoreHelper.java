/*
 * Bridges the store-management module to this app. init wraps the given context in a Proxy and
 * hands it, with the application context, to the ZPBStoreMrg singleton. The two start methods
 * forward a context and bundle to that same singleton. The Proxy answers the module's callbacks:
 * it toggles the location hook, shows toasts, reports the current user id, supplies request
 * delegates and opens web pages in JobMyCatMoneyCommonActivity.
 */
package com.dortefen.bangjob.job.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.job.activity.JobMyCatMoneyCommonActivity;
import com.dortefen.bangjob.permission.control.HookManager;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.zpb.storemrg.Interface.IZPBStoreProxy;
import com.dortefen.zpb.storemrg.ZPBStoreMrg;
import com.dortefen.zpb.storemrg.net.model.ZpNetDelegate;
import com.dortefen.zpb.storemrg.net.model.ZpReqCmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZPBStoreHelper {

    public static final String TAG = "NumberPublishHelper";
    private static Context mContext;

    private ZPBStoreHelper() {
    }

    /**
     * The Proxy keeps the context exactly as passed, so toasts from showTip use it rather than the
     * application context.
     */
    public static void init(Context context) {
        ZPBStoreMrg.getInstance().init(new Proxy(context), context.getApplicationContext());
        mContext = context;
    }

    public static void startStoreList(Context context, Bundle bundle) {
        ZPBStoreMrg.getInstance().toStoreMrgList(context, bundle);
    }

    public static void startStoreWidgetDialog(Context context, Bundle bundle) {
        ZPBStoreMrg.getInstance().toStoreWidgetDialog(context, bundle);
    }


    private static class Proxy implements IZPBStoreProxy {

        private final Context mContext;

        public Proxy(Context context) {
            mContext = context;
        }

        @Override
        public void locationHookSwitch(boolean onOff) {
            if (onOff) {
                HookManager.openLocationEnable();
            } else {
                HookManager.closeLocationEnable();
            }
        }

        @Override
        public void showTip(String msg) {
            IMCustomToast.show(mContext, msg);
        }

        /**
         * Returns the string "0" when the user object is empty; otherwise the uid is turned into a
         * string by concatenation.
         */
        @Override
        public String getUserId() {
            String uid = "0";
            if (!UserComponent.INSTANCE.getUser().isEmpty()) {
                uid = "" + UserComponent.INSTANCE.getUser().getUid();
            }
            return uid;
        }

        /**
         * Builds a fresh list on each call, holding one delegate keyed 100 for a POST to
         * /url_default with an empty parameter map.
         */
        @Override
        public List<ZpNetDelegate> replaceUrl() {
            List<ZpNetDelegate> netDelegates=new ArrayList<>();
            ZpReqCmd cmd=new ZpReqCmd();
            cmd.reqUrl="/url_default";
            cmd.reqMethod="POST";
            cmd.reqParam=new HashMap<>();
            ZpNetDelegate delegate=new ZpNetDelegate(100,cmd);
            netDelegates.add(delegate);
            return netDelegates;
        }

        /**
         * Does nothing when url is null or empty; title is passed through as is, even if null.
         */
        @Override
        public void openH5(Activity activity, String title, String url) {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent();
                intent.setClass(activity, JobMyCatMoneyCommonActivity.class);
                intent.putExtra("mycatmoney_url", url);
                intent.putExtra("mycatmoney_title", title);
                activity.startActivity(intent);
            }
        }
    }
}
