/*
 * LinearLayout base that creates its presenter once inflation finishes and then passes itself to
 * init. An instance built in code without inflation keeps a null mPresenter. Toasts are empty, and
 * isDestroyed always reports false.
 */
package com.dortefen.bangjob.mvp;

import android.content.Context;
import android.util.AttributeSet;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;

public abstract class BasePresenterLinearLayout<T extends BasePresenter> extends IMLinearLayout implements IMvpView {

	protected T mPresenter=null;
	
	public BasePresenterLinearLayout(Context context) {
		super(context);
	}
	
	public BasePresenterLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BasePresenterLinearLayout(Context context, AttributeSet attrs, int defStyle) {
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
