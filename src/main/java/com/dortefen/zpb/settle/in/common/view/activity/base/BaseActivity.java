/*
 * Base FragmentActivity that gives subclasses three services: RxJava subscriptions collected
 * through addDisposable and disposed together in onDestroy or dispose, busy-dialog control handed
 * to a BusyDialogHelper, and hiding the soft keyboard. The setOnBusy methods need onCreate to have
 * run first, since the helper is only created there.
 */
package com.dortefen.zpb.settle.in.common.view.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.zpb.settle.in.interf.IAutoDispose;
import com.dortefen.zpb.settle.in.util.StatusBarUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseActivity extends FragmentActivity implements IAutoDispose {
    private BusyDialogHelper mBusyDialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBusyDialogHelper = new BusyDialogHelper(this);
        StatusBarUtil.initStatusBarWhite(this);
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops pending streams from calling back into a destroyed Activity, and
        // the helper dismisses any dialog still showing.
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        if (mBusyDialogHelper != null)
            mBusyDialogHelper.onDestroy();
    }


    /**
     * 使用此方法增加Disposable 可以在onDestroy方法中 自动关闭
     *
     * @param disposable
     */
    @Override
    public void addDisposable(Disposable disposable) {
        // Created lazily, and again after dispose nulls it, so adding after a dispose starts a
        // fresh container instead of failing.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    private CompositeDisposable mCompositeDisposable;


    @Override
    public void dispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    /**
     * Defaults to a cancelable dialog.
     */
    public final void setOnBusy(boolean bool){
        setOnBusy(bool,true);
    }

    public final void setOnBusy(boolean bool,boolean cancelable) {
        mBusyDialogHelper.setOnBusy(bool,cancelable);
    }


    public final void setOnBusyWithString(boolean bool,String message){
        mBusyDialogHelper.setOnBusyWithString(bool,message);
    }


    /**
     * Any exception from the service lookup or the hide call is swallowed, leaving the keyboard as
     * it was.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager inputMgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMgr.isActive()) {
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    inputMgr.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
        }

    }
}
