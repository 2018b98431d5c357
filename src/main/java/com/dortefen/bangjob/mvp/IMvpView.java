/*
 * Calls a presenter makes on its view: setup, toasts, loading state and a destruction check.
 */
package com.dortefen.bangjob.mvp;

public interface IMvpView {

	public void initView();
	
	public void toastError(int errorCode, String errorMsg);
	
	public void toastMsg(String msg);
	
	public void showLoading();
	
	public void closeLoading();
	
	public boolean isDestroyed();
}
