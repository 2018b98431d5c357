/*
 * Item click callback for action-sheet lists, with an overload that also passes a checked state.
 */
package com.dortefen.bangbang.uicomponents.actionsheets;

import android.view.View;

public interface BaseListASItemClickListener {
    public void onCustomItemClick(View view, int position);

    public void onCustomItemClick(View view, boolean isChecked, int position);
}
