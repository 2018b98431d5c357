/*
 * Base fragment mirroring BaseActivity. It collects RxJava subscriptions into a
 * CompositeDisposable that is created on first use and cleared by dispose() or onDestroy. It also
 * owns its own BusyDialogHelper tied to the host activity. The helper is built in onCreate, so
 * busy calls are valid only after that point. getBaseActivity caches the host the first time it is
 * found to be a BaseActivity.
 */
package com.dortefen.client.module.number.publish.view.activity.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dortefen.client.module.number.publish.Interface.IAutoDispose;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseFragment extends Fragment implements IAutoDispose {
    private CompositeDisposable mCompositeDisposable;
    private BusyDialogHelper mBusyDialogHelper;
    protected BaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化LoadingHelper
        mBusyDialogHelper = new BusyDialogHelper(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling after disposal lets addDisposable build a fresh container later instead of
        // reusing a disposed one.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        if (mBusyDialogHelper != null) {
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
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    public final void setOnBusy(boolean bBusy) {
        setOnBusy(bBusy, true);
    }

    public final void setOnBusy(boolean bBusy, boolean cancelable) {
        mBusyDialogHelper.setOnBusy(bBusy, cancelable);
    }

    public final void setOnBusyWithString(boolean bBusy, String busyString) {
        mBusyDialogHelper.setOnBusyWithString(bBusy, busyString);
    }

    /**
     * Returns the cached host when one is set. Otherwise it casts the current activity only if it
     * is a BaseActivity. It returns null for other hosts or when detached, so callers must check
     * the result.
     */
    protected BaseActivity getBaseActivity() {
        if (mActivity != null) {
            return mActivity;
        }
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            mActivity = (BaseActivity) activity;
        }
        return mActivity;
    }
}
