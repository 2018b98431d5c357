/*
 * Base for helpers that run RetrofitTask requests for a screen. It keeps the screen's Context only
 * weakly, sets a BaseActivity's busy state before a request and clears it when the request
 * terminates, and hands subscriptions to an RxActivity.
 */
package com.dortefen.bangjob.common.call;

import android.content.Context;

import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;

public class RxCallManager {
	/**
	 * Weak, so a pending request does not keep a finished activity from being collected; every use
	 * must handle get() returning null.
	 */
	protected WeakReference<Context> context;

	protected RxCallManager(Context context) {
		this.context = new WeakReference<Context>(context);
	}

	protected void setContext(Context context) {
		this.context = new WeakReference<Context>(context);
	}

	protected <T> Observable<T> submitForObservable(
			RetrofitTask<T> task) {
		return task.exeForObservable();
	}

	/**
	 * Busy is set before the request starts and cleared by closeLoadingAction after completion or
	 * error; a context that is not a BaseActivity gets neither step.
	 */
	protected <T> Observable<T> submitForObservableWithBusy(
			RetrofitTask<T> task) {
		Context mContext = context.get();
		if (mContext != null && mContext instanceof BaseActivity) {
			((BaseActivity) mContext).setOnBusy(true);
		}
		return submitForObservable(task).doAfterTerminate(closeLoadingAction);
	}

	protected Action0 closeLoadingAction = new Action0() {
		@Override
		public void call() {
			Context mContext = context.get();
			if (mContext != null && mContext instanceof BaseActivity) {
				((BaseActivity) mContext).setOnBusy(false);
			}
		}
	};

	/**
	 * The subscription is silently dropped if the context is gone or is not an RxActivity.
	 */
	protected void addSubscription(Subscription subscription) {
		Context mContext = context.get();
		if (mContext != null && mContext instanceof RxActivity) {
			((RxActivity) mContext).addSubscription(subscription);
		}
	}
}
