package com.dortefen.bangbang.uicomponents.v2.adapter;

/**
 * Told the item chosen in the first level of a two-level list, and the whole choice once made.
 */
public interface IFilterDoubleListerListener<T> {

    void firstListOnclick(DoubleListSelectedData<T> data, int position);

    /**
     * Levels not chosen are null in data.
     */
    void callback(DoubleListSelectedData<T> data);
}
