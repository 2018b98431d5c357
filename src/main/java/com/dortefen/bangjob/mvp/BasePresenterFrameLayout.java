/*
 * FrameLayout base that builds its presenter in onFinishInflate and registers itself as the
 * presenter's view. The presenter is made only after inflation, so mPresenter stays null for an
 * instance created in code and never inflated. Toasts do nothing, and isDestroyed always returns
 * false.
 */
package com.dortefen.bangjob.mvp;

import android.content.Context;
import android.util.AttributeSet;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;

public abstract class BasePresenterFrameLayout<T extends BasePresenter> extends IMFrameLayout implements IMvpView {

	protected T mPresenter=null;
	
	public BasePresenterFrameLayout(Context context) {
		super(context);
	}
	
	public BasePresenterFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BasePresenterFrameLayout(Context context, AttributeSet attrs, int defStyle) {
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
