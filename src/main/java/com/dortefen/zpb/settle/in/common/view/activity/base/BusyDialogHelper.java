/*
 * Keeps a single LoadingDialog reference for an Activity and shows or hides it on request. Each
 * setOnBusy variant builds the dialog lazily on first show with its own text and cancel settings,
 * then reuses it until a hide call dismisses and drops it; settings passed while a dialog already
 * exists are ignored. onDestroy dismisses whatever is still showing, so the owner calls it when
 * the Activity is destroyed.
 */
package com.dortefen.zpb.settle.in.common.view.activity.base;

import android.app.Activity;
import android.os.Build;

import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.zpb.settle.in.R;
import com.dortefen.client.module.number.publish.view.dialog.LoadingDialog;

public class BusyDialogHelper {
    private LoadingDialog mBusyDialog;

    private Activity baseActivity;

    public BusyDialogHelper(Activity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void onDestroy(){
        if(mBusyDialog != null){
            if (mBusyDialog.isShowing()) {
                mBusyDialog.dismiss();
            }
            mBusyDialog = null;
        }
    }

    /**
     * Returns early for a null or destroyed Activity, checked only on API 18 and above, where
     * isDestroyed exists. Showing reuses a visible dialog, skips a finishing Activity and logs
     * instead of throwing if show fails. Hiding acts only on a showing dialog, so a built but
     * hidden one is kept.
     */
    public final void setOnBusy(boolean bool, boolean cancelable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (baseActivity == null || baseActivity.isDestroyed()) {
                return;
            }
        }
        if (bool) {
            if (mBusyDialog == null) {
                mBusyDialog = new LoadingDialog.Builder(baseActivity)
                        .setCancelable(cancelable)
                        .setCanceledOnTouchOutside(false)
                        .setText(baseActivity.getText(R.string.zpb_settle_in_loading_tip).toString())
                        .setOnBusyDialog(true).create();
            }
            if (mBusyDialog.isShowing()) {
                return;
            }
            try {
                if (!baseActivity.isFinishing()) {
                    mBusyDialog.show();
                }
            } catch (Exception e) {
                Logger.d("", " mBusyDialog.show() error");
            }
        } else {
            if (null != mBusyDialog && mBusyDialog.isShowing()) {
                mBusyDialog.dismiss();
                mBusyDialog = null;
            }
        }
    }

    /**
     * Unlike setOnBusy, the Activity checks guard only the show path, cancel is always off, and
     * show is called even when the dialog is already visible. Hiding dismisses and drops any built
     * dialog, showing or not.
     */
    public final void setOnBusyWithString(boolean bool, String message) {
        if (bool) {
            // The dialog is not shown once the Activity is finishing or destroyed.
            if (baseActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && baseActivity.isDestroyed())) {
                return;
            }
            if (mBusyDialog == null) {
                mBusyDialog = new LoadingDialog.Builder(baseActivity)
                        .setCancelable(false)
                        .setText(message)
                        .setOnBusyDialog(true).create();
            }
            mBusyDialog.show();
        } else {
            if (null != mBusyDialog) {
                mBusyDialog.dismiss();
                mBusyDialog = null;
            }
        }
    }

    /**
     * Performs no Activity state checks and does not mark the dialog with setOnBusyDialog(true).
     */
    public final void setOnBusy(boolean bool, String message, boolean cancelable) {
        if (bool) {
            if (mBusyDialog == null) {
                mBusyDialog = new LoadingDialog.Builder(baseActivity)
                        .setCancelable(cancelable)
                        .setCanceledOnTouchOutside(false)
                        .setText(message)
                        .create();
            }
            mBusyDialog.show();
        } else {
            if (null != mBusyDialog) {
                mBusyDialog.dismiss();
                mBusyDialog = null;
            }
        }
    }

    /**
     * Same flow as the two-flag setOnBusy, but the text comes from a string resource id and no
     * outside-touch setting is applied. On hide, a finishing Activity skips dismiss yet the
     * reference is still dropped; an exception from dismiss leaves the reference in place.
     */
    public final void setOnBusy(boolean bool, int message, boolean cancelable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (baseActivity == null || baseActivity.isDestroyed()) {
                return;
            }
        }
        if (bool) {
            if (mBusyDialog == null) {
                mBusyDialog = new LoadingDialog.Builder(baseActivity)
                        .setCancelable(cancelable)
                        .setText(baseActivity.getText(message).toString())
                        .setOnBusyDialog(true).create();
            }
            if (mBusyDialog.isShowing()) {
                return;
            }
            try {
                if (!baseActivity.isFinishing()) {
                    mBusyDialog.show();
                }
            } catch (Exception e) {
                Logger.d("", " mBusyDialog.show() error");
            }
        } else {
            if (null != mBusyDialog && mBusyDialog.isShowing()) {
                try {
                    if (!baseActivity.isFinishing()) {
                        mBusyDialog.dismiss();
                    }
                    mBusyDialog = null;
                } catch (Exception e) {
                    Logger.d("", " mBusyDialog.dismiss() error");
                }
            }
        }
    }
}
