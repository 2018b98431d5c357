package com.dortefen.bangbang.uicomponents.v2.custom.progressline;

/**
 * 监听显示进度条的上下限时按钮变化
 */
public interface OnProgressLineListener {
	/**
	 * 进度条位置改变时被调用
	 */
	void onProgressChange(int min, int max);
}
