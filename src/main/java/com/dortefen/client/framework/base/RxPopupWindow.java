package com.dortefen.client.framework.base;

import android.content.Context;
import android.widget.PopupWindow;

import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.utils.ContextUtil;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A pop-up that runs requests of its own: they end when it is dismissed; the loading dialog is
 * that of its screen.
 */
public class RxPopupWindow extends PopupWindow {

    protected final Context mContext;
    private CompositeSubscription mCompositeSubscription;

    public RxPopupWindow(Context context) {
        super(context);
        this.mContext = context;
    }

    public void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    protected <T> Observable<T> submitForObservable(RetrofitTask<T> task) {
        return task.exeForObservable();
    }

    protected <T> Observable<T> submitForObservableWithBusy(RetrofitTask<T> task) {
        setOnBusy(true);
        return task.exeForObservable().doAfterTerminate(() -> setOnBusy(false));
    }

    public void setOnBusy(boolean busy) {
        android.app.Activity activity = ContextUtil.getActivity(mContext);
        if (activity instanceof RxActivity && !activity.isDestroyed()) {
            ((RxActivity) activity).setOnBusy(busy);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }
}
