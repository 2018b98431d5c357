package com.dortefen.bangbang.uicomponents.expandablecellview.callback;

/**
 * Told that a tag was tapped: selected (its content) or its button (e.g. delete).
 */
public interface OnTagChangeListener<T> {

    /**
     * IMAutoBreakUpdateViewGroup passes the tag's whole view and TAG_SELECTED or TAG_BTN_CLICK.
     */
    void onTagChange(T t, int state);
}
