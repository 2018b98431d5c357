package com.dortefen.jobb.information.base;

import com.dortefen.api.zp.trace.ITracePage;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The company-info screens' action sheet: the framework's action-sheet screen, with RxJava 2
 * requests disposed on destroy and the page name given to ZpTrace, as in BaseActivity.
 */
public abstract class BaseActionSheetActivity extends com.dortefen.client.framework.base.BaseActionSheetActivity
        implements ITracePage {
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
}
