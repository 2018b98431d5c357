/*
 * Contract a page uses to report its loading state to the activity that hosts it.
 */
package com.dortefen.loginsdk.activity;

public interface IPageAction {

	/**
	 * 通知activity正在加载
	 */
	public void onLoading();

	/**
	 * 通知activity加载完成，开始显示内容
	 */
	public void onLoadFinished();

}
