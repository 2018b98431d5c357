/*
 * Plain ViewGroup base that gets its presenter from initPresenter after inflation and then calls
 * init(this). A subclass still has to supply onLayout. Toasts do nothing, and isDestroyed always
 * returns false.
 */
package com.dortefen.bangjob.mvp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public abstract class BasePresenterViewGroup<T extends BasePresenter> extends ViewGroup implements IMvpView {

	protected T mPresenter=null;
	
	public BasePresenterViewGroup(Context context) {
		super(context);
	}
	
	public BasePresenterViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BasePresenterViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	protected abstract T initPresenter();
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mPresenter=initPresenter();
		mPresenter.init(this);
	}

	@Override
	public void toastError(int errorCode, String errorMsg) {
		
	}

	@Override
	public void toastMsg(String msg) {
		
	}
	
	@Override
	public boolean isDestroyed() {
		return false;
	}

}
