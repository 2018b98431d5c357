package com.dortefen.bangbang.uicomponents.filtercomponent;

/**
 * 需要实现之后监听 IMExFilterPanel 用来获取筛选的数据
 *
 */
public interface IIMExFilterSelectListener {
	/**
	 * 筛选数据的回调
	 * @param selectedData  被选择的筛选的内容（单个）
	 */
	public void getValue(Object selectedData);
}
