package com.dortefen.jobb.information.base;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dortefen.api.zp.trace.ITracePage;
import com.dortefen.client.framework.base.RxActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the company-info screens: the framework's activity, with RxJava 2 requests disposed on
 * destroy and the page name given to ZpTrace.
 */
public class BaseActivity extends RxActivity implements ITracePage {
    private CompositeDisposable mCompositeDisposable;

    /**
     * The container is made on first add, so a screen that adds nothing allocates none.
     */
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            // Cancels every added request so none calls back into the destroyed screen; nulling it
            // lets a later add start a fresh container.
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    @Override
    public String getTracePageName() {
        return pageInfo().getPageName();
    }

    /** Hides the soft keyboard of the focused view, if it shows. */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Null when no view has focus; then there is no window token and nothing is hidden.
        View view = getCurrentFocus();
        if (imm != null && view != null) {
            // Flag 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
