package com.dortefen.jobb.information.view.widgets.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the company-info bottom sheets: the framework's sheet, with RxJava 2 requests disposed
 * when it is dismissed.
 */
public class RxBottomSheetDialog extends com.dortefen.client.framework.base.RxBottomSheetDialog {
    private CompositeDisposable mCompositeDisposable;

    public RxBottomSheetDialog(Context context) {
        super(context);
    }

    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mCompositeDisposable != null) {
            // Disposed on each dismiss, so the sheet shown again starts with no live requests; a
            // later add makes a new container.
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }
}
