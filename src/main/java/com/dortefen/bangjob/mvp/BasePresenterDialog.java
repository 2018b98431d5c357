/*
 * Dialog base that hands its lifecycle to a presenter given at construction and acts as that
 * presenter's view. Creation calls onDialogCreate and then init(this), and each start and stop is
 * passed on. Detaching from the window destroys the presenter and sets the destroyed flag, and
 * attaching clears it again. Toasts and the busy indicator go through the Activity the dialog was
 * built with, so they do nothing when that context is not an Activity.
 */
package com.dortefen.bangjob.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.BaseDialog;

public abstract class BasePresenterDialog<T extends BasePresenter> extends BaseDialog implements IMvpView{
	protected T mPresenter=null;
	private Activity attachedActivity;
	
	private boolean isDestory = false;

	public BasePresenterDialog(T presenter,Context context) {
		super(context);
		init(presenter, context);
	}
	
	public BasePresenterDialog(T presenter,Context context, int themeResId) {
		super(context, themeResId);
		init(presenter, context);
	}
	
	protected BasePresenterDialog(T presenter,Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(presenter, context);
	}
	
	/**
	 * The Activity is kept only when the context is one; otherwise attachedActivity stays null. A
	 * null presenter throws here, so mPresenter is non-null once any constructor returns.
	 */
	private void init(T presenter,Context context){
		if(context instanceof Activity){
			attachedActivity = (Activity)context;
		}
		
		if(presenter==null){
			throw new NullPointerException("[init]presenter cannot be null");
		}
		mPresenter = presenter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPresenter.onDialogCreate(savedInstanceState);
		mPresenter.init(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// After a detach has destroyed the presenter, a later start runs init(this) again so the
		// presenter is set up before start() is called.
		if(isDestory){
			mPresenter.init(this);
		}
		mPresenter.onDialogStart();
		mPresenter.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mPresenter.onDialogStop();
		mPresenter.stop();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		mPresenter.onDialogAttachedToWindow();
		isDestory = false;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mPresenter.onDialogDetachedFromWindow();
		mPresenter.destory();
		isDestory = true;
	}

	public Activity getAttachedActivity(){
		return attachedActivity;
	}
	
	@Override
	public void toastError(int errorCode, String errorMsg) {
		if(attachedActivity != null) {
			IMCustomToast.makeText(attachedActivity, errorMsg, IMCustomToast.TYPE_FAIL).show();
		}
	}

	@Override
	public void toastMsg(String msg) {
		if(attachedActivity != null){
			IMCustomToast.makeText(attachedActivity, msg, IMCustomToast.TYPE_SUCCESS).show();
		}
	}
	
	@Override
	public boolean isDestroyed() {
		return isDestory;
	}

	/**
	 * Only a BaseActivity host has a busy state; any other host, or a null one, makes this method
	 * and closeLoading do nothing.
	 */
	@Override
	public void showLoading() {
		if(attachedActivity instanceof com.dortefen.client.framework.base.BaseActivity) {
			((BaseActivity)attachedActivity).setOnBusy(true);
		}
	}

	@Override
	public void closeLoading() {
		if(attachedActivity instanceof com.dortefen.client.framework.base.BaseActivity) {
			((BaseActivity)attachedActivity).setOnBusy(false);
		}
	}
}
