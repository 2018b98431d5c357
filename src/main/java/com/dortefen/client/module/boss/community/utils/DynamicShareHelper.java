/*
 * Opens the share sheet for a feed item through the ModuleShareService it looks up from Docker's
 * module manager. When no such service is registered, share logs the problem and returns without
 * showing anything, and the five-argument overload only shows a toast.
 */
package com.dortefen.client.module.boss.community.utils;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnPrefromClickListener;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class DynamicShareHelper {

    /**
     * Option string handed to service.getOptionsByStr to choose which share targets the sheet
     * offers.
     */
    public static final String PLATFORMS = "0|1|2";

    public static void share(FragmentManager fm, ShareInfo info, OnPrefromClickListener l) {
        ModuleShareService service = Docker.getModuleGlobalManager().getModuleApi(ModuleShareService.class);
        if (null == service) {
            Logger.td("showShareView", "ModuleShareService is null");
            return;
        }
        service.openShare(fm, info, service.getOptionsByStr(PLATFORMS), null, l);
    }

    /**
     * Ignores all its arguments and only shows a toast saying the feature is not supported yet.
     */
    public static void share(PageInfo pageInfo, Activity activity, String platformType, ShareInfo shareInfo, OnPrefromClickListener l) {
        IMCustomToast.show(Docker.getApplication(),"暂不支持该功能!");
    }
}
