/*
 * Base for operation content shown as a pop-up Dialog. Each constructor asks the subclass for an
 * OpViewHolder through initHolder, and start or reload hands that holder, keyed by getType, to the
 * OperationManager singleton for binding. Unlike the layout-based views, construction does not
 * call start, so the caller must call it before any content is bound. Close, show and click events
 * arrive through the onOp methods and go to the OperateListener if one is set. opClose and opShow
 * only dismiss or show the window and notify no one.
 */
package com.dortefen.bangjob.operations.view;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.dortefen.bangbang.uicomponents.utils.DialogUtils;
import com.dortefen.bangjob.operations.R;
import com.dortefen.bangjob.operations.callback.OperateListener;
import com.dortefen.bangjob.operations.core.OperationManager;
import com.dortefen.bangjob.operations.core.strategy.ViewDataStrategy;
import com.dortefen.bangjob.operations.core.strategy.ViewShowStrategy;

public abstract class BaseOperationsDialog extends Dialog implements IOperationsView {

    /**
     * ViewHolder
     */
    private OpViewHolder holder;
    /**
     * Package-visible and may stay null; every forwarding method checks it first, so events that
     * arrive before setOnOperateListener are dropped.
     */
    OperateListener mListener;

    public BaseOperationsDialog(Context context) {
        super(context, R.style.popwin_dialog_style);
        init(context);
    }

    public BaseOperationsDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected BaseOperationsDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Runs inside the Dialog constructor, so initHolder executes before any subclass field
     * initializers; a subclass must not depend on its own fields there.
     */
    private void init(Context context) {
        holder = initHolder(context);
    }

    /**
     * 初始化各种holder，可以通过findById来初始化
     *
     * @param context
     * @return
     */
    protected abstract OpViewHolder initHolder(Context context);



    /**
     * 设置事件回调监听器
     *
     * @param listener
     */
    public void setOnOperateListener(OperateListener listener) {
        this.mListener = listener;
    }

    @Override
    public void opClose() {
        this.dismiss();
    }

    @Override
    public void opShow() {
        this.show();
    }

    @Override
    public void onOpCloseClick(String type) {
        if (mListener != null) {
            mListener.onClose(type);
        }
    }

    @Override
    public void onOpShow(String type) {
        if (mListener != null) {
            mListener.onShow(type);
        }
    }

    @Override
    public void onOpClick(String type) {
        if (mListener != null) {
            mListener.onOpClick(type);
        }
    }

    @Override
    public void start() {
        if (holder != null) {
            OperationManager.getInstance(getContext().getApplicationContext()).bindView(getType(), holder);
        } else {
            // TAG here is the constant inherited from IOperationsView; a null holder means
            // initHolder returned null, and binding is skipped.
            Log.e(TAG, "操作异常，请在初始化中给holder赋值");
        }
    }

    @Override
    public void reload() {
        if (holder != null) {
            OperationManager.getInstance(getContext().getApplicationContext()).reload(getType(), holder);
        } else {
            Log.e(TAG, "操作异常，请在初始化中给holder赋值");
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        if(holder != null) {
            // Clicks are attached to the holder's image only, not to the whole dialog window.
            holder.image.setOnClickListener(l);
        }
    }

    @Override
    public void show() {
        // Showing is skipped silently when DialogUtils.checkDialogCanShow rejects the current
        // context.
        if(DialogUtils.checkDialogCanShow(getContext())) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // The same check gates dismissal, so when it fails the dialog is left as it is.
        if(DialogUtils.checkDialogCanShow(getContext())) {
            super.dismiss();
        }
    }

    @Override
    public ViewShowStrategy getShowStrategy() {
        // No show or data strategy is supplied by default; subclasses may override these to return
        // one.
        return null;
    }

    @Override
    public ViewDataStrategy getDataStrategy() {
        return null;
    }
}
