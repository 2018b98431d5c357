package com.dortefen.client.framework.base.adapter;

import android.view.View;

/**
 * A long press on a row of a list; true when it was handled.
 */
public interface OnItemLongClickListener<T> {

    /**
     * The return value reports whether this listener handled the press.
     */
    boolean onItemLongClick(View view, int position, T data);
}
