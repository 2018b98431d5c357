package com.dortefen.client.framework.base;

import androidx.lifecycle.ViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A screen's view model: the requests it starts end with it (onCleared).
 */
public class BaseViewModel extends ViewModel {

    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public void addSubscription(Subscription subscription) {
        // A null subscription is skipped.
        if (subscription != null) {
            mCompositeSubscription.add(subscription);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear() ends the running requests but leaves the set usable, unlike unsubscribe().
        mCompositeSubscription.clear();
    }
}
