/*
 * Wraps a Material BottomSheetDialog together with the host activity, its PageInfo and a
 * CompositeSubscription for Rx work. The constructor creates the dialog and then calls the
 * initView and initData hooks, so a subclass override runs before that subclass's own fields are
 * initialized. show and dismiss pass straight through to the dialog.
 */
package com.dortefen.bangjob.job.videointerview.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.zlog.page.PageInfo;

import rx.subscriptions.CompositeSubscription;

public class RXBottomSheetDialog {
    protected Activity activity;
    protected BottomSheetDialog dialog;
    protected CompositeSubscription compositeSubscription;
    protected PageInfo pageInfo;
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public RXBottomSheetDialog(Activity activity, CompositeSubscription compositeSubscription) {
        this.activity = activity;
        pageInfo = PageInfo.get(activity);
        this.compositeSubscription = compositeSubscription;
        dialog = new BottomSheetDialog(this.activity);
        initView();
        initData();
    }

    /**
     * Puts the view from initContentView into the dialog, then makes the container it was placed
     * in transparent; a failed cast or missing parent is only logged.
     */
    protected void initView() {
        View contentView = initContentView(pageInfo);
        dialog.setContentView(contentView);
        try {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            Logger.e(Logger.getStackTraceString(e));
        }
    }


    protected View initContentView(PageInfo pageInfo) {
        return null;
    }

    protected void initData() {
        //预留
    }


}
