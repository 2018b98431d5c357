/*
 * Keeps at most one LoadingDialog per activity and shows or hides it on request. The dialog is
 * built lazily on the first busy call and reused while it stays busy. It is dropped when
 * dismissed, so the next busy call builds a new one. Options such as cancelability and text are
 * fixed when the dialog is built, and the overloads differ in how they guard against a finishing
 * or destroyed activity.
 */
package com.dortefen.zpb.storemrg.view.activity.base;

import android.app.Activity;
import android.os.Build;

import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.view.dialog.LoadingDialog;

/**
 * 处理loading显示、隐藏的Helper
 */
public class BusyDialogHelper {

    private Activity baseActivity;

    private LoadingDialog mBusyDialog;

    public BusyDialogHelper(Activity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void onDestroy(){
        // Dismisses only a visible dialog but always drops the reference, so any later call starts
        // with no dialog.
        if (null != mBusyDialog) {
            if (mBusyDialog.isShowing()) {
                mBusyDialog.dismiss();
            }
            mBusyDialog = null;
        }
    }

    /**
     * 设置loading状态（该状态显示对后端接口发出的请求状态标识）
     */
    public final void setOnBusy(boolean busy, boolean isCancelable) {
        // Returns quietly when there is no activity or it is destroyed; on devices below API 18
        // the whole condition is false, so neither check runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (baseActivity == null || baseActivity.isDestroyed())){// 如果activity已被destroy则直接return
            return;
        }
        if (busy) {
            if (null == mBusyDialog) {
                // Text comes from a fixed string resource, so this overload always shows the
                // default loading message.
                mBusyDialog = new LoadingDialog.Builder(baseActivity).setCancelable(isCancelable).setCanceledOnTouchOutside(false).setText(baseActivity.getText(R.string.cm_jobstore_publish_loading_tip).toString()).setOnBusyDialog(true).create();
            }
            if (!mBusyDialog.isShowing()) {
                try {
                    // While the activity is finishing, the dialog is still built but not shown; a
                    // failure in show is only logged.
                    if (!baseActivity.isFinishing()) {
                        mBusyDialog.show();
                    }
                }catch (Exception e){
                    Logger.d("", " mBusyDialog.show() error");
                }
            }
        } else {
            // A dialog that exists but is not showing is kept, and the next busy call reuses it.
            if (null != mBusyDialog && mBusyDialog.isShowing()) {
                mBusyDialog.dismiss();
                mBusyDialog = null;
            }
        }
    }

    /**
     * Does not show the dialog once the activity is finishing or destroyed; a dialog that already
     * exists keeps its old text.
     */
    public final void setOnBusyWithString(boolean busy, String tip) {
        if (busy) {
            if (baseActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && baseActivity.isDestroyed())) {
                return;
            }
            if (null == mBusyDialog) {
                mBusyDialog = new LoadingDialog.Builder(baseActivity).setCancelable(false).setText(tip).setOnBusyDialog(true).create();
            }
            // Unlike the other overloads, show is called even when the dialog is already visible.
            mBusyDialog.show();
        } else {
            if (null != mBusyDialog) {
                mBusyDialog.dismiss();
                mBusyDialog = null;
            }
        }
    }

    /**
     * Makes no check on the activity's state and does not set the busy-dialog flag on the builder.
     */
    public final void setOnBusy(boolean busy, String tip, boolean isCancelable) {
        if (busy) {
            if (null == mBusyDialog) {
                mBusyDialog = new LoadingDialog.Builder(baseActivity).setCancelable(isCancelable).setCanceledOnTouchOutside(false).setText(tip).create();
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
     * Same flow as setOnBusy(boolean, boolean), but the text comes from a string resource id and
     * is read only when a new dialog is built.
     */
    public final void setOnBusy(boolean busy, int tip, boolean isCancelable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (baseActivity == null || baseActivity.isDestroyed())){// 如果activity已被destroy则直接return
            return;
        }
        if (busy) {
            if (null == mBusyDialog) {
                mBusyDialog = new LoadingDialog.Builder(baseActivity).setCancelable(isCancelable)
                        .setText(baseActivity.getText(tip).toString()).setOnBusyDialog(true).create();
            }
            if (!mBusyDialog.isShowing()) {
                try {
                    if (!baseActivity.isFinishing()) {
                        mBusyDialog.show();
                    }
                }catch (Exception e) {
                    Logger.d("", " mBusyDialog.show() error");
                }
            }
        } else {
            if (null != mBusyDialog && mBusyDialog.isShowing()) {
                try {
                    // While the activity is finishing, dismiss is skipped, but the reference is
                    // cleared either way.
                    if (!baseActivity.isFinishing()) {
                        mBusyDialog.dismiss();
                    }
                    mBusyDialog = null;
                }catch (Exception e) {
                    Logger.d("", " mBusyDialog.dismiss() error");
                }
            }
        }
    }

}
