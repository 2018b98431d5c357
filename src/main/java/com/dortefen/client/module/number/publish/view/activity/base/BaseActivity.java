/*
 * Base screen for the publish module that styles the status bar, tracks RxJava subscriptions and
 * exposes a shared busy dialog. Subscriptions go through addDisposable into one
 * CompositeDisposable that is created on first use and cleared by dispose() or onDestroy. Busy
 * calls are forwarded to a BusyDialogHelper built in onCreate, so they are valid only after
 * onCreate. preCheck gathers request parameters from the list modules and hands them to
 * PublishModuleManager.formPreCheck.
 */
package com.dortefen.client.module.number.publish.view.activity.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.client.module.number.publish.Interface.IAutoDispose;
import com.dortefen.client.module.number.publish.bean.PublishModuleManager;
import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.view.adapter.JobPublishListAdapter;
import com.dortefen.hrg.utils.ui.StatusBarHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class BaseActivity extends FragmentActivity implements IAutoDispose {
    private BusyDialogHelper mBusyDialogHelper;
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The transparent status bar with dark text and icons is applied before super.onCreate
        // runs.
        StatusBarHelper.setBackgroundColor(this, Color.TRANSPARENT);
        StatusBarHelper.setTextAndIconDark(this);
        super.onCreate(savedInstanceState);
        mBusyDialogHelper = new BusyDialogHelper(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is nulled after disposing so that a later addDisposable starts a new
        // container. Adding to a disposed CompositeDisposable would dispose each new item at once.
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
        // The container is created on first use, so a screen without subscriptions never allocates
        // one.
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
        // The single-argument form always makes the busy dialog cancelable.
        setOnBusy(bBusy, true);
    }

    public final void setOnBusy(boolean bBusy, boolean cancelable) {
        mBusyDialogHelper.setOnBusy(bBusy, cancelable);
    }

    public final void setOnBusyWithString(boolean bBusy, String tip) {
        mBusyDialogHelper.setOnBusyWithString(bBusy, tip);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Any failure while hiding the keyboard is swallowed, so callers need no handling.
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                View view = this.getCurrentFocus();
                // With no focused view there is no window token to hide from, so nothing is done.
                if (view != null) {
                    imm.hideSoftInputFromWindow((view.getWindowToken()), 0);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs only when the triggering module is flagged preCheck. Every module in the adapter that
     * is also flagged adds its entries into one shared map. With a null adapter the request still
     * goes out, with an empty map.
     */
    public void preCheck(PublishModuleVo publishModuleVo, JobPublishListAdapter adapter) {
        if (publishModuleVo != null && publishModuleVo.preCheck) {
            HashMap<String, Object> params = new HashMap<>();
            if (adapter != null) {
                for (PublishModuleVo moduleVo : adapter.getData()) {
                    if (moduleVo.preCheck) {
                        moduleVo.addParams(params);
                    }
                }
            }
            PublishModuleManager.formPreCheck(this, params);
        }
    }
}
