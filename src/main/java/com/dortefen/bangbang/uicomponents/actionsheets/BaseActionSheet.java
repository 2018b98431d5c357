package com.dortefen.bangbang.uicomponents.actionsheets;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.dortefen.bangbang.uicomponents.R;

/**
 * ActionSheet基类
 *
 * @see ListActionSheet
 */
public abstract class BaseActionSheet {

    protected OutsideClickDialog mDialog;
    protected Display mDisplay;
    protected Context mContext;

    private DialogClickTouchInterface mOnClickTouchListener;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private DialogInterface.OnCancelListener mOnCancelListener;
    private DialogInterface.OnKeyListener mOnKeyListener;

    public BaseActionSheet(Context context) {
        this(context, R.style.ActionSheetDialogStyle);
    }

    public BaseActionSheet(Context context, int style) {
        mContext = context;
        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
        // Outside touches are forwarded to the listener set by setOnClickTouchListener.
        mDialog = new OutsideClickDialog(mContext, style) {

            @Override
            protected void onTouchOutside() {
                if (mOnClickTouchListener != null) {
                    mOnClickTouchListener.onClickTouchListener();
                }
            }
        };
        // These wrappers are installed once and read the fields at call time, so setters called
        // later take effect without re-registering.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (mOnCancelListener != null) {
                    mOnCancelListener.onCancel(dialog);
                }
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss(dialog);
                }
            }
        });
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (mOnKeyListener != null) {
                    // With no listener this returns false, so default key handling such as BACK
                    // still runs.
                    return mOnKeyListener.onKey(dialog, keyCode, event);
                }
                return false;
            }
        });
        Window dialogWindow = mDialog.getWindow();
        // Anchored bottom-left with zero offsets so the sheet sits flush with the screen bottom.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 控件点击外部接口
     */
    public interface DialogClickTouchInterface {
        public void onClickTouchListener();
    }

    /**
     * 显示ActionSheet
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * 隐藏ActionSheet
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Set whether this dialog is canceled when touched outside the window's
     * bounds. If setting to true, the dialog is set to be cancelable if not
     * already set.
     *
     * @param canceledOnTouchOutside Whether the dialog should be canceled when touched outside
     *                               the window.
     */
    public BaseActionSheet setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        return this;
    }

    /**
     * Sets whether this dialog is cancelable with the
     * {@link KeyEvent#KEYCODE_BACK BACK} key.
     */
    public BaseActionSheet setCancelable(boolean flag) {
        if (mDialog != null) {
            mDialog.setCancelable(flag);
        }
        return this;
    }

    /**
     * Sets the callback that will be called when the dialog is dismissed for
     * any reason.
     *
     * @param onDismissListener The listener.
     */
    public BaseActionSheet setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
        return this;
    }

    /**
     * Sets the callback that will be called if the dialog is canceled.
     *
     * <p>
     * Even in a cancelable dialog, the dialog may be dismissed for reasons
     * other than being canceled or one of the supplied choices being selected.
     * If you are interested in listening for all cases where the dialog is
     * dismissed and not just when it is canceled, see
     * {@link #setOnDismissListener(DialogInterface.OnDismissListener) setOnDismissListener}.
     *
     * @param onCancelListener The {@link DialogInterface.OnCancelListener} to use.
     * @see #setCancelable(boolean)
     * @see #setOnDismissListener(DialogInterface.OnDismissListener)
     */
    public BaseActionSheet setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.mOnCancelListener = onCancelListener;
        return this;
    }

    /**
     * Sets the callback that will be called if a key is dispatched to the
     * dialog.
     *
     * @param onKeyListener The callback that will be invoked if a key is dispatched to the
     *                      dialog.
     */
    public BaseActionSheet setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        this.mOnKeyListener = onKeyListener;
        return this;
    }

    /**
     * 设置Dialog高度
     */
    public BaseActionSheet setDialogHeight(int height) {
        // Height is in pixels, or a LayoutParams constant such as MATCH_PARENT.
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = height;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * 点击控件外部接口，监听点击外部
     */
    public void setOnClickTouchListener(DialogClickTouchInterface onClickTouchListener) {
        mOnClickTouchListener = onClickTouchListener;
    }

    /**
     * Subclasses build and set the dialog content here; call it before show.
     */
    public abstract BaseActionSheet builder();
}
