/*
 * Base dialog that ties RxJava subscriptions to its window and forwards message, loading and
 * finish requests to the hosting BaseActivity. Subscriptions go into a lazily created
 * CompositeDisposable that is disposed and cleared on detach. Each helper checks that the context
 * is a BaseActivity and silently does nothing otherwise.
 */
package com.dortefen.client.module.number.publish.view.dialog;

import android.content.Context;

import com.dortefen.client.framework.base.BaseDialog;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.client.module.number.publish.view.toast.IMCustomToast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxDialog extends BaseDialog {
    private CompositeDisposable mCompositeDisposable;
    /**
     * Kept separately so the helpers can cast it to BaseActivity.
     */
    private Context context;

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Lazily creates the container; after a detach it is null again, so a new one is created.
     */
    public void addSubscription(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels outstanding subscriptions once the dialog leaves the window.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    /**
     * 展示通知
     */
    public void showMsg(String msg) {
        if (context != null) {
            if (context instanceof BaseActivity) {
                // Passes the message with fixed arguments 2 and 2000, which showErrorMsg also
                // uses.
                IMCustomToast.makeText((BaseActivity) context, msg, 2, 2000);
            }
        }
    }


    /**
     * 展示网络异常
     */
    public void showErrorMsg() {
        if (context != null) {
            if (context instanceof BaseActivity) {
                IMCustomToast.makeText((BaseActivity) context, "网络有问题，请稍后重试", 2, 2000);
            }
        }
    }


    /**
     * 展示提示
     */
    public void showMsg(String msg, final int icon) {
        if (context != null) {
            if (context instanceof BaseActivity) {
                // Same as showMsg, except the caller supplies the second argument in place of 2.
                IMCustomToast.makeText((BaseActivity) context, msg, icon, 2000);
            }
        }
    }


    /**
     * 展示加载框
     */
    public void showLoading() {
        if (context != null) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).setOnBusy(true);
            }
        }
    }

    /**
     * 关闭加载框
     */
    public void closeLoading() {
        if (context != null) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).setOnBusy(false);
            }
        }
    }


    /**
     * 关闭页面
     */
    public void finishPage() {
        if (context != null) {
            // This finishes the hosting activity, not just this dialog.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).finish();
            }
        }
    }

}
