package com.dortefen.bangjob.module.companydetail.listener;

/**
 * Callback fired when a tag in a tag list becomes selected, identified only by its position.
 */
public interface OnTagSelectedListener {

    /**
     * tag选中事件
     * @param position item position
     */
    void onTagSelected(int position);
}
