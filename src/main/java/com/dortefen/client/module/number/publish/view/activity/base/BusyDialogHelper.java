/*
 * Shows and hides one loading dialog on behalf of an activity or fragment. Every setOnBusy variant
 * shares the single mBusyDialog field. The dialog is built on the first busy call with that call's
 * text and cancel setting, then reused until a non-busy call dismisses it and clears the field. A
 * later busy call with different text therefore gets the existing dialog while that field is still
 * set. The owner calls onDestroy to dismiss whatever is still showing.
 */
package com.dortefen.client.module.number.publish.view.activity.base;

import android.app.Activity;
import android.os.Build;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.dialog.LoadingDialog;
import com.dortefen.hrg.utils.log.Logger;

public class BusyDialogHelper {
    private LoadingDialog mBusyDialog;
    private Activity baseActivity;

    public BusyDialogHelper(Activity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * Dismisses only if visible but always drops the reference, so a new dialog is built next
     * time.
     */
    public void onDestroy() {
        if (mBusyDialog != null) {
            if (mBusyDialog.isShowing()) {
                mBusyDialog.dismiss();
            }
            mBusyDialog = null;
        }
    }

    public final void setOnBusy(boolean bBusy, boolean cancelable) {
        // On API levels where this check runs, a missing or destroyed activity makes the call a
        // no-op, for showing and for hiding alike.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            if(baseActivity == null || baseActivity.isDestroyed()){
                return;
            }
        }

        if (bBusy) {
            if (mBusyDialog == null) {
                // Text comes from the module's loading tip string, and touches outside the dialog
                // do not cancel it.
                mBusyDialog = new LoadingDialog.Builder(baseActivity)
                        .setCancelable(cancelable)
                        .setCanceledOnTouchOutside(false)
                        .setText(baseActivity.getText(R.string.cm_number_publish_loading_tip).toString())
                        .setOnBusyDialog(true)
                        .create();
            }
            // A second busy call while the dialog is visible does not show it again.
            if (mBusyDialog.isShowing()) {
                return;
            }
            try {
                // show() is skipped on a finishing activity, and any exception from show() is
                // logged instead of thrown.
                if (!baseActivity.isFinishing()) {
                    mBusyDialog.show();
                }
            } catch (Exception e) {
                Logger.d("", " mBusyDialog.show() error");
            }
        } else {
            // The field is cleared only when the dialog was showing. A dialog that exists but is
            // hidden stays and is reused by the next busy call.
            if (mBusyDialog != null && mBusyDialog.isShowing()) {
                mBusyDialog.dismiss();
                mBusyDialog = null;
            }
        }
    }

    /**
     * Does not show the dialog once the activity is finishing or destroyed.
     */
    public final void setOnBusyWithString(boolean bBusy, String tip) {
        if (bBusy) {
            // Unlike setOnBusy, finishing and destroyed state are checked only when showing;
            // hiding always proceeds.
            if (baseActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && baseActivity.isDestroyed())) {
                return;
            }
            // Always non-cancelable. If a dialog already exists, its earlier text is kept and tip
            // is ignored.
            if (mBusyDialog == null) {
                mBusyDialog = new LoadingDialog.Builder(baseActivity)
                        .setCancelable(false)
                        .setText(tip)
                        .setOnBusyDialog(true)
                        .create();
            }
            mBusyDialog.show();
        } else {
            // Dismisses and clears the dialog whether or not it is showing.
            if (mBusyDialog != null) {
                mBusyDialog.dismiss();
                mBusyDialog = null;
            }
        }
    }


    /**
     * This variant has no activity state checks and no isShowing guard, and its dialog is not
     * marked with setOnBusyDialog.
     */
    public final void setOnBusy(boolean bBusy, String tip, boolean cancelable) {
        if (bBusy) {
            if (mBusyDialog == null) {
                mBusyDialog = new LoadingDialog.Builder(baseActivity)
                        .setCancelable(cancelable)
                        .setCanceledOnTouchOutside(false)
                        .setText(tip)
                        .create();
            }
            mBusyDialog.show();
        } else {
            if (mBusyDialog != null) {
                mBusyDialog.dismiss();
                mBusyDialog = null;
            }
        }
    }

    /**
     * Same flow as setOnBusy(boolean, boolean), with the text taken from a string resource id.
     */
    public final void setOnBusy(boolean bBusy, int resourcesId, boolean cancelable) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            if(baseActivity == null || baseActivity.isDestroyed()){
                return;
            }
        }

        if (bBusy) {
            if (mBusyDialog == null) {
                mBusyDialog = new LoadingDialog.Builder(baseActivity)
                        .setCancelable(cancelable)
                        .setText(baseActivity.getText(resourcesId).toString())
                        .setOnBusyDialog(true)
                        .create();
            }
            if (mBusyDialog.isShowing()) {
                return;
            }
            try {
                if(!baseActivity.isFinishing()){
                    mBusyDialog.show();
                }
            } catch (Exception e) {
                Logger.d("", " mBusyDialog.show() error");
            }
        } else {
            if (mBusyDialog != null &&  mBusyDialog.isShowing()) {
                try {
                    // When the activity is finishing, the dismiss is skipped but the reference is
                    // still cleared; failures are logged.
                    if(!baseActivity.isFinishing()){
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
