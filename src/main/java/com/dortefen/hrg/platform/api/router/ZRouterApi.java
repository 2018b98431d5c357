/*
 * Router contract: init with a config, add a crash listener, inject into an object, and navigate
 * to a target given as an IZRouterPacket, a string or a Uri. Each target form has four navigation
 * overloads: plain, with a request code, with a ZRouterCallBack, and with both. The overloads that
 * take only a request code use an Activity instead of a Context, and every navigation returns an
 * Object.
 */
package com.dortefen.hrg.platform.api.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.dortefen.hrg.platform.api.report.ErrorReport;

/**
 * Router
 */
public interface ZRouterApi {

    boolean init(IZRouterConfig zRouterConfig);

    boolean addCrashListener(ErrorReport errorReport);

    Object navigation(Context context, IZRouterPacket routerUri);

    Object navigation(Activity activity, IZRouterPacket routerUri, int requestCode);

    Object navigation(Context context, IZRouterPacket routerUri, ZRouterCallBack zRouterCallBack);

    Object navigation(Context context, IZRouterPacket routerUri, ZRouterCallBack zRouterCallBack, int requestCode);

    Object navigation(Context context, String routerUri);

    Object navigation(Activity activity, String routerUri, int requestCode);

    Object navigation(Context context, String routerUri, ZRouterCallBack zRouterCallBack);

    /**
     * Unlike the packet and Uri forms, the string form that takes both a callback and a request
     * code needs an Activity, not a Context.
     */
    Object navigation(Activity activity, String routerUri, ZRouterCallBack zRouterCallBack, int requestCode);

    Object navigation(Context context, Uri routerUri);

    Object navigation(Activity activity, Uri routerUri, int requestCode);

    Object navigation(Context context, Uri routerUri, ZRouterCallBack zRouterCallBack);

    Object navigation(Context context, Uri routerUri, ZRouterCallBack zRouterCallBack, int requestCode);

    void inject(Object object);
}
