package com.dortefen.zpb.storemrg.Interface;

import android.app.Activity;

import com.dortefen.zpb.storemrg.net.model.ZpNetDelegate;

import java.util.List;

/**
 * What the host app gives the store module: tips, the user, the request urls, web pages and the
 * location switch.
 */
public interface IZPBStoreProxy {
    void locationHookSwitch(boolean onOff);

    /**
     * Failed store requests are shown through JobStoreToast, not through this.
     */
    void showTip(String msg);

    String getUserId();

    /**
     * Requests whose url the host replaces, by their number in JobStoreNetMrg.
     */
    List<ZpNetDelegate> replaceUrl();

    /**
     * The host opens url under title, starting it from the given activity.
     */
    void openH5(Activity activity, String title, String url);
}
