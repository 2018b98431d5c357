package com.dortefen.zpb.storemrg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dortefen.bangjob.module.companydetail.view.widgets.JobStoreWidgetManager;
import com.dortefen.zpb.storemrg.Interface.IZPBStoreProxy;
import com.dortefen.zpb.storemrg.utils.JobStoreNetMrg;
import com.dortefen.zpb.storemrg.view.activity.JobStoreListManageActivity;

/**
 * The store module's entry: the host hands it its proxy at start, then opens the store screens
 * through it.
 */
public class ZPBStoreMrg {
    private static final ZPBStoreMrg INSTANCE = new ZPBStoreMrg();
    /**
     * Static, unlike the context, so getmProxy works without the instance. It stays null until
     * init.
     */
    private static IZPBStoreProxy mProxy;
    /**
     * ErrorHelper reads this for its toasts; while it is null before init, errors show nothing.
     */
    private Context mContext;

    private ZPBStoreMrg() {
    }

    public static ZPBStoreMrg getInstance() {
        return INSTANCE;
    }

    public static IZPBStoreProxy getmProxy() {
        return mProxy;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Registers the request urls, then lets the host replace those it serves elsewhere.
     */
    public void init(IZPBStoreProxy proxy, Context context) {
        mProxy = proxy;
        mContext = context;
        // The defaults are registered first so that the host's replacements overwrite them, not
        // the other way round.
        JobStoreNetMrg.init();
        // Without a proxy, the default urls stay in place.
        if (proxy != null) {
            JobStoreNetMrg.replaceUrl(proxy.replaceUrl());
        }
    }

    /**
     * Opens the store management list; the bundle, when given, goes along as the extras.
     */
    public void toStoreMrgList(Context context, Bundle bundle) {
        Intent intent = new Intent(context, JobStoreListManageActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A non-activity context has no task to start into, so without FLAG_ACTIVITY_NEW_TASK
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The store guide sheet of a job's store (the bundle's "skipType", "storeId", "jobId", "day",
     * "storeImage"): the company pages' store widget, which shows it unless it was cancelled within
     * "day" days and opens the store edit its skip type names.
     */
    public void toStoreWidgetDialog(Context context, Bundle bundle) {
        JobStoreWidgetManager.showPositionDetailStoreDialog(context, bundle);
    }
}
