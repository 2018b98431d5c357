/*
 * Fragment counterpart of BaseActivity: it collects RxJava subscriptions, disposes them in
 * onDestroy, and shows the loading dialog through its own BusyDialogHelper bound to the host
 * activity. getBaseActivity gives typed access to the host when the host is a BaseActivity.
 */
package com.dortefen.zpb.storemrg.view.activity.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dortefen.zpb.storemrg.Interface.IAutoDispose;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseFragment extends Fragment implements IAutoDispose {

    private CompositeDisposable mCompositeDisposable;
    private BusyDialogHelper mBusyDialogHelper;
    protected String mTag;
    protected BaseActivity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, once the fragment is attached and getActivity() has a value; the busy
        // methods throw NullPointerException if called before this.
        mBusyDialogHelper = new BusyDialogHelper(getActivity());

        mTag = getClass().getSimpleName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tied to the fragment's onDestroy, so requests started here stay live until the fragment
        // itself is destroyed.
        if (null != mCompositeDisposable) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        if (mBusyDialogHelper != null){
            mBusyDialogHelper.onDestroy();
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
        if (null != mCompositeDisposable) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    public final void setOnBusy(boolean busy) {
        setOnBusy(busy, true);
    }

    public final void setOnBusy(boolean busy, boolean isCancelable) {
        mBusyDialogHelper.setOnBusy(busy, isCancelable);
    }

    public final void setOnBusyWithString(boolean busy, String tip) {
        mBusyDialogHelper.setOnBusyWithString(busy, tip);
    }

    /**
     * Caches the host after the first successful lookup; returns null while detached or when the
     * host is not a BaseActivity, so callers must check.
     */
    protected BaseActivity getBaseActivity() {
        if (mActivity != null){
            return mActivity;
        }
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity){
            mActivity = (BaseActivity) activity;
        }
        return mActivity;
    }
}
