/*
 * RelativeLayout base whose presenter comes from initPresenter in onFinishInflate and is then
 * initialised with this layout as its view. Before inflation completes, and when no inflation
 * happens, mPresenter is null. Both toast methods are empty, and isDestroyed always returns false.
 */
package com.dortefen.bangjob.mvp;

import android.content.Context;
import android.util.AttributeSet;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;

public abstract class BasePresenterRelativeLayout<T extends BasePresenter> extends IMRelativeLayout implements IMvpView {

	protected T mPresenter=null;

	public BasePresenterRelativeLayout(Context context) {
		super(context);
	}
	
	public BasePresenterRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BasePresenterRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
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
