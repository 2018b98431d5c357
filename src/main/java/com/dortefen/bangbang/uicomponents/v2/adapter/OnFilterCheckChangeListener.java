/*
 * Receives check-state changes for a child option within a group, with a separate callback for
 * single-select groups.
 */
package com.dortefen.bangbang.uicomponents.v2.adapter;

import android.view.View;

public interface OnFilterCheckChangeListener {
	void onCheckChange(int groupPosition,int childPosition, View view,
			boolean isChecked);
	void onSingleCheckChange(int groupPosition,int childPosition, View view,
       boolean isChecked);
}
