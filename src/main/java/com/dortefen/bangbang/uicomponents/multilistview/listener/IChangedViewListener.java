package com.dortefen.bangbang.uicomponents.multilistview.listener;

/**
 * Callback a multi-column picker uses to ask its host to switch view or load the data for the next
 * column.
 */
public interface IChangedViewListener
{
	/**
	 * Called when the view at the given index should change, with the name of the picked item.
	 */
	void changeView(int index, String name);
	
	/**
	 * 获取第2列的数据
	 * @param index
	 * @param id
	 * @param name
	 */
	void getSecondData(int index, int id, String name);
	
	/**
	 * 获取第3列的数据
	 * @param index
	 * @param id
	 * @param name
	 */
	void getThirdData(int index, int id, String name);
}
