/*
 * Callbacks reporting a click in the first or second column and a finished three-column selection.
 */
package com.dortefen.bangbang.uicomponents.multilistview.listener;

public interface IChangeListViewListener
{
	void onFirstListItemClick(int location, String value);
	
	void onSecondListItemClick(int location, String value);
	
	void onSelectItem(int location1, String value1, int location2, String value2, int location3, String value3);
}
