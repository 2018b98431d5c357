/*
 * Base bottom-sheet dialog that collects RxJava subscriptions and disposes them when its window
 * detaches. It also forwards busy-state and toast requests to the hosting screen. Busy display
 * needs an Activity context, and toasts need a FragmentActivity; with any other context, these
 * calls do nothing.
 */
package com.dortefen.client.module.number.publish.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dortefen.client.module.number.publish.Interface.IAutoDispose;
import com.dortefen.client.module.number.publish.view.activity.base.BusyDialogHelper;
import com.dortefen.client.module.number.publish.view.toast.IMCustomToast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxBottomSheetDialog extends BottomSheetDialog implements IAutoDispose {

    /**
     * Created on the first addDisposable and reset to null after disposal.
     */
    private CompositeDisposable mCompositeDisposable;
    protected Context context;

    private BusyDialogHelper mBusyDialogHelper;

    public RxBottomSheetDialog(@NonNull Context context) {
        // Theme 0 leaves BottomSheetDialog to pick its default theme.
        this(context, 0);
    }

    public RxBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
        if (context instanceof Activity) {
            // The helper exists only for Activity contexts, which is why setOnBusy checks for
            // null.
            mBusyDialogHelper = new BusyDialogHelper((Activity) context);
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void dispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            // Set to null so the next addDisposable builds a new container, since a disposed
            // CompositeDisposable disposes anything added to it afterwards.
            mCompositeDisposable = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending requests are cancelled when the window goes away, so their callbacks do not
        // touch a dismissed dialog. The busy helper is also released.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        if (mBusyDialogHelper != null) {
            mBusyDialogHelper.onDestroy();
        }
    }

    /**
     * 展示通知
     */
    public void showMsg(String msg) {
        if (context != null) {
            // Shown only when the context is a FragmentActivity; otherwise the message is dropped.
            if (context instanceof FragmentActivity) {
                IMCustomToast.makeText(context, msg, IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_FAIL);
            }
        }
    }

    public void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public final void setOnBusy(boolean busy) {
        // Shorthand that makes the busy indicator cancelable.
        setOnBusy(busy, true);
    }

    public final void setOnBusy(boolean busy, boolean cancelable) {
        if (mBusyDialogHelper != null) {
            mBusyDialogHelper.setOnBusy(busy, cancelable);
        }
    }
}
