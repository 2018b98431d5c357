/*
 * Base for the app's activities. It ties RxJava subscriptions to the activity's life, drives a
 * per-activity loading dialog through BusyDialogHelper, and passes onActivityResult on to
 * registered listeners. onCreate must run before the busy methods are used, because it builds the
 * helper and sets mContext and mTag. onDestroy disposes pending subscriptions and tears down the
 * dialog.
 */
package com.dortefen.zpb.storemrg.view.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dortefen.hrg.utils.ui.StatusBarHelper;
import com.dortefen.zpb.storemrg.Interface.IAutoDispose;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *@description   基类Activity，统一处理接口状态以及生命周期内的操作
 */
public class BaseActivity extends FragmentActivity implements IAutoDispose {

    /**
     * Created lazily by addDisposable and set back to null whenever it is disposed, so
     * subscriptions added afterwards go into a fresh container.
     */
    private CompositeDisposable mCompositeDisposable;
    private BusyDialogHelper mBusyDialogHelper;
    protected Activity mContext;
    protected String mTag = "BaseActivity";

    /**
     * Copy-on-write, so a listener can add or remove listeners while filterActivityResultListner
     * is iterating without a ConcurrentModificationException.
     */
    private List<PreferenceManager.OnActivityResultListener> actResultListenerList = new CopyOnWriteArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Status bar styling is applied before super.onCreate, ahead of any content view a
        // subclass sets.
        StatusBarHelper.setBackgroundColor(this, Color.TRANSPARENT);
        StatusBarHelper.setTextAndIconDark(this);
        super.onCreate(savedInstanceState);
        mBusyDialogHelper = new BusyDialogHelper(this);
        // Subclasses use mContext as their Context; it is null until this point.
        mContext = this;
        mTag = getClass().getSimpleName();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels every request still in flight, so their callbacks never touch the
        // views of the destroyed activity.
        if (null != mCompositeDisposable) {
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
        // Lets a subclass cancel all pending work early; later addDisposable calls still work
        // because the container is rebuilt.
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
     * 隐藏键盘
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Hides the keyboard only when the input method is active and some view has focus; any
            // exception is swallowed.
            if (imm.isActive()) {
                View view = getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
        }
    }

    protected String getTag() {
        return mTag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        filterActivityResultListner(requestCode, resultCode, data);
    }

    private void filterActivityResultListner(int requestCode, int resultCode, Intent data) {
        if (actResultListenerList.isEmpty())
            return;
        // Each listener receives every result whatever the request code; a listener that throws is
        // logged and does not stop the rest.
        for (PreferenceManager.OnActivityResultListener s : actResultListenerList) {
            if (s != null) {
                try {
                    s.onActivityResult(requestCode, resultCode, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void addActivityResultListner(PreferenceManager.OnActivityResultListener listener) {
        // Duplicates are judged by equals, so registering the same listener twice still delivers
        // each result once.
        if (listener == null || actResultListenerList.contains(listener))
            return;
        try {
            actResultListenerList.add(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeActivityResultListner(PreferenceManager.OnActivityResultListener listener) {
        if (listener == null)
            return;
        try {
            actResultListenerList.remove(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
