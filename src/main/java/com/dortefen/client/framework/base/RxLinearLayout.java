package com.dortefen.client.framework.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.utils.ContextUtil;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A view that runs requests of its own: they end when it leaves the window; the loading dialog
 * and messages are those of its screen.
 */
public class RxLinearLayout extends LinearLayout {

    protected final Context context;
    private CompositeSubscription mCompositeSubscription;

    public RxLinearLayout(Context context) {
        super(context);
        this.context = context;
    }

    public RxLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RxLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public CompositeSubscription getCompositeSubscription() {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        return mCompositeSubscription;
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
        return task.exeForObservable().doAfterTerminate(() -> setOnBusy(false)).doOnUnsubscribe(() -> setOnBusy(false));
    }

    private RxActivity host() {
        android.app.Activity activity = ContextUtil.getActivity(getContext());
        return activity instanceof RxActivity ? (RxActivity) activity : null;
    }

    public void setOnBusy(boolean busy) {
        RxActivity host = host();
        if (host != null && !host.isDestroyed()) {
            host.setOnBusy(busy);
        }
    }

    public void showMsg(String msg) {
        RxActivity host = host();
        if (host != null) {
            host.showMsg(msg);
        }
    }

    public void showErrormsg() {
        RxActivity host = host();
        if (host != null) {
            host.showErrormsg();
        }
    }

    public void showErrormsg(Throwable throwable) {
        RxActivity host = host();
        if (host != null) {
            host.showErrormsg(throwable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        doUnsubscribeRxEvent();
    }

    /**
     * Ends the view's running requests and subscriptions.
     */
    public void doUnsubscribeRxEvent() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }
}
