/*
 * Base lifecycle for bus listeners. start() creates a subscription group and lets the subclass
 * register its listeners in onStart(); stop() cancels them all and then calls onStop(). A repeated
 * start() or stop() does nothing.
 */
package com.dortefen.bangjob.common.rx.bus.service;

import com.dortefen.bangjob.common.model.IMUserDaoMgr;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseService implements RxbusService {

	private CompositeSubscription mCompositeSubscription;
	private boolean isStarting = false;

	protected final IMUserDaoMgr mUserDaoMgr;

	public BaseService() {
		mUserDaoMgr = IMUserDaoMgr.getInstance();
	}

	protected abstract void onStart();

	protected void onStop() {
	}

	/**
	 * Valid only from onStart() until stop(), because the group exists only in that window.
	 */
	public void addSubscription(Subscription subscription) {
		mCompositeSubscription.add(subscription);
	}

	@Override
	public void start() {
		if (!isStarting) {
			if (mCompositeSubscription == null) {
				mCompositeSubscription = new CompositeSubscription();
			} 

			onStart();

			isStarting = true;
		}
	}

	@Override
	public void stop() {
		if (isStarting) {
			isStarting = false;
			mCompositeSubscription.unsubscribe();
			// Nulled so the next start() builds a new group, since an unsubscribed composite
			// cancels anything added to it later.
			mCompositeSubscription = null;
			onStop();
		}
	}

}
