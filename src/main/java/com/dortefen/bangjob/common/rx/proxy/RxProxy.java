/*
 * Adds subscription lifetime handling to RetrofitProxy: subscriptions gather in one lazily created
 * CompositeSubscription, and destroy unsubscribes them all.
 */
package com.dortefen.bangjob.common.rx.proxy;

import android.content.Context;
import android.os.Handler;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 *
 * 用来管理订阅事件，订阅rxBus事件，订阅网络事件
 *
 */
public class RxProxy extends RetrofitProxy {

    private CompositeSubscription mCompositeSubscription;

    public RxProxy(Handler uiHandler){
        super(uiHandler);
        // The hook runs inside the constructor, before a subclass's own field initializers, so
        // overrides must not rely on those fields.
        onInitRxbusEvent();
    }

    public RxProxy(Handler uiHandler, Context context){
        super(uiHandler, context);
        onInitRxbusEvent();
    }

    public void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void destroy() {
        super.destroy();
        if(mCompositeSubscription!=null){
            // An unsubscribed CompositeSubscription instantly unsubscribes anything added later,
            // so nulling it lets addSubscription start a fresh one.
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription=null;
        }
    }

    protected void onInitRxbusEvent(){}
}
