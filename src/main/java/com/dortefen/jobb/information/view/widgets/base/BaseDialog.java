package com.dortefen.jobb.information.view.widgets.base;

import android.content.Context;

import com.dortefen.api.zp.trace.ITracePage;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the company-info dialogs: the framework's dialog, with the context it was made with,
 * its page name for ZpTrace and RxJava 2 requests disposed when it is dismissed.
 */
public class BaseDialog extends com.dortefen.client.framework.base.BaseDialog implements ITracePage {
    protected Context mContext;
    private CompositeDisposable mCompositeDisposable;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Kept as given, which may differ from the themed context getContext returns.
        mContext = context;
    }

    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void dismiss() {
        // Requests are disposed on every dismiss; a dialog shown again needs its requests added
        // anew, into a fresh container.
        super.dismiss();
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
