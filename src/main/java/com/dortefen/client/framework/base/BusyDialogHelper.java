package com.dortefen.client.framework.base;

import android.app.Activity;
import android.app.ProgressDialog;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.R;

/**
 * 处理loading显示、隐藏的Helper: one loading dialog of the activity, shown while a request runs.
 */
public class BusyDialogHelper {

    private final Activity baseActivity;
    private ProgressDialog mBusyDialog;

    public BusyDialogHelper(Activity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void onDestroy() {
        if (mBusyDialog != null) {
            if (mBusyDialog.isShowing()) {
                mBusyDialog.dismiss();
            }
            // Dropping the dialog here keeps it from outliving its activity's window.
            mBusyDialog = null;
        }
    }

    public final void setOnBusy(boolean busy, boolean isCancelable) {
        setOnBusy(busy, R.string.loading_tip, isCancelable);
    }

    public final void setOnBusyWithString(boolean busy, String tip) {
        setOnBusy(busy, tip, false);
    }

    public final void setOnBusy(boolean busy, int tip, boolean isCancelable) {
        // Without an activity the tip is null, and the call then does nothing anyway.
        setOnBusy(busy, baseActivity == null ? null : baseActivity.getString(tip), isCancelable);
    }

    public final void setOnBusy(boolean busy, String tip, boolean isCancelable) {
        // A destroyed activity can hold no dialog, so every call is a no-op.
        if (baseActivity == null || baseActivity.isDestroyed()) {
            return;
        }
        if (busy) {
            // There is only one dialog. While it exists, later calls keep its first tip and
            // cancelable setting.
            if (mBusyDialog == null) {
                mBusyDialog = new ProgressDialog(baseActivity);
                mBusyDialog.setCancelable(isCancelable);
                mBusyDialog.setCanceledOnTouchOutside(false);
                mBusyDialog.setMessage(tip == null ? "" : tip);
            }
            // Nothing is shown over a finishing activity. Any error from show() is only logged.
            if (!mBusyDialog.isShowing() && !baseActivity.isFinishing()) {
                try {
                    mBusyDialog.show();
                } catch (Exception e) {
                    Logger.d("BusyDialogHelper", "show error");
                }
            }
        } else if (mBusyDialog != null) {
            if (mBusyDialog.isShowing() && !baseActivity.isFinishing()) {
                mBusyDialog.dismiss();
            }
            // The dialog is dropped either way, so the next busy call builds a new one with its
            // own tip.
            mBusyDialog = null;
        }
    }
}
