/*
 * Shows or hides a loading dialog for the dynamic-update layer. call unpacks the text, a show flag
 * and a cancelable flag, then passes them to setOnBusy. setOnBusy keeps a single IMLoadingDialog
 * in a static field that all instances and activities share.
 */
package com.dortefen.bangjob.du.extensible;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.dortefen.bangbang.uicomponents.IMLoadingDialog;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneralContext;

public class LoadingImpl extends IGeneralContext {
    /**
     * Because the dialog is reused while non-null, a later show keeps the first text, cancelable
     * flag and activity until the dialog is dismissed and cleared.
     */
    private static IMLoadingDialog mBusyDialog;

    @Override
    public void call(ICallback callback, Context context, Object... objArray) throws Exception {
        String text = (String) objArray[0];
        boolean show = (boolean) objArray[1];
        boolean cancelable = (boolean) objArray[2];
        setOnBusy((Activity) context, text, show, cancelable);
    }

    private final void setOnBusy(Activity context, String text, boolean show, boolean cancelable) {
        // isDestroyed exists only from API 18, so on older devices this check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (context == null || context.isDestroyed()) {
                return;
            }
        }

        if (show) {
            if (mBusyDialog == null) {
                mBusyDialog = new IMLoadingDialog.Builder(context).setCancelable(cancelable).setText(text).setOnBusyDialog(true).create();
            }
            try {
                if (!context.isFinishing()) {
                    mBusyDialog.show();
                }
            } catch (Exception e) {
                // Clearing the reference after a failed show lets the next request build a fresh
                // dialog.
                mBusyDialog = null;
            }
        } else {
            // The reference is cleared only when the dialog was showing; a dialog that was built
            // but is hidden stays cached.
            if (mBusyDialog != null && mBusyDialog.isShowing()) {
                mBusyDialog.dismiss();
                mBusyDialog = null;
            }
        }
    }
}
