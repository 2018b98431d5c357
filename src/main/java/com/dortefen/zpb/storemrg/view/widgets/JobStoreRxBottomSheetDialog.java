/*
 * Base bottom sheet dialog that collects RxJava disposables and disposes them when its window
 * detaches. It forwards loading and busy state, and finishing, to the hosting BaseActivity.
 * Subclasses register each subscription with addDisposable and wrap work in
 * showLoading/closeLoading or setOnBusy. When the context is not a BaseActivity, those forwarding
 * calls do nothing.
 */
package com.dortefen.zpb.storemrg.view.widgets;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dortefen.zpb.storemrg.view.activity.base.BaseActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import rx.functions.Action0;

public class JobStoreRxBottomSheetDialog extends BottomSheetDialog {
    protected Context context;
    private CompositeDisposable mCompositeDisposable;
    /**
     * An RxJava 1 Action0 that clears the busy flag in the same way closeLoading does, for use as
     * a callback.
     */
    protected Action0 closeLoadingAction = new Action0() {
        @Override
        public void call() {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).setOnBusy(false);
            }
        }
    };

    public JobStoreRxBottomSheetDialog(Context context) {
        super(context);
        this.context = context;
    }

    public JobStoreRxBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public void addDisposable(Disposable disposable) {
        // Created lazily; because onDetachedFromWindow nulls it, an add after detach gets a fresh
        // composite rather than the disposed one, which would dispose the new item at once.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    public void showLoading() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setOnBusy(true);
        }
    }

    public void closeLoading() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setOnBusy(false);
        }
    }

    public void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Shows the soft keyboard if it is hidden and hides it if it is shown.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void finishPage() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).finish();
        }
    }

    public void setOnBusy(boolean onBusy) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setOnBusy(onBusy);
        }
    }
}
