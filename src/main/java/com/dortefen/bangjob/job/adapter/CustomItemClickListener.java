package com.dortefen.bangjob.job.adapter;

import android.view.View;

/**
 * Click on a view inside a list item, with the item's position.
 */
public interface CustomItemClickListener {

    /**
     * position is the index of the item that holds the clicked view.
     */
    void onCustomItemClick(View view, boolean isChecked, int position);
}
