package com.dortefen.bangbang.uicomponents.filtercomponent;

import java.util.Map;

/**
 * 需要实现之后监听 FilterPanel 用来获取筛选的数据
 *
 */
public interface IFilterDataChangeListener {
		/**
		 * 筛选数据发生变化时回调
		 * @param selectedDatas 被选择的筛选的内容的集合
		 */
	  public void onFilterDataChange(Map<String,Object> selectedDatas);
}
