/*
 * Dialog base that ties RxJava subscriptions to its window lifetime and forwards toast,
 * busy-indicator and finish requests to the hosting activity. All disposables gathered through
 * addSubscription are disposed when the dialog leaves the window. The UI helpers act only when the
 * constructor's context is a BaseActivity and silently do nothing otherwise.
 */
package com.dortefen.zpb.storemrg.view.dialog;

import android.content.Context;

import com.dortefen.zpb.storemrg.utils.toast.JobStoreToast;
import com.dortefen.zpb.storemrg.view.activity.base.BaseActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxDialog extends BaseDialog {
    protected Context context;
    /**
     * Created lazily on the first addSubscription and reset to null after disposal, so a dialog
     * shown again starts with a fresh container.
     */
    private CompositeDisposable mCompositeDisposable;

    public RxDialog(Context context, int styleId) {
        super(context, styleId);
        this.context = context;
    }

    public void addSubscription(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }

        mCompositeDisposable.add(subscription);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing here cancels any work still running once the dialog is gone. Nulling lets a
        // later addSubscription work, since a disposed CompositeDisposable immediately disposes
        // anything added to it.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    public void showMsg(String msg) {
        if (context instanceof BaseActivity) {
            JobStoreToast.makeText((BaseActivity) context, msg, 2, 2000);
        }
    }

    public void showErrorMsg() {
        if (context instanceof BaseActivity) {
            JobStoreToast.makeText((BaseActivity) context, "网络有问题，请稍后重试", 2, 2000);
        }
    }

    public void showMsg(String msg, int type) {
        if (context instanceof BaseActivity) {
            JobStoreToast.makeText((BaseActivity) context, msg, type, 2000);
        }
    }

    public void showLoading() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setOnBusy(true);
        }
    }

    public void closeLoading() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setOnBusy(false);
        }
    }

    public void finishPage() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).finish();
        }
    }
}
