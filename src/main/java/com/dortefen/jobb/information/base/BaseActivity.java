package com.dortefen.jobb.information.base;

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
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    @Override
    public String getTracePageName() {
        return pageInfo().getPageName();
    }
}
