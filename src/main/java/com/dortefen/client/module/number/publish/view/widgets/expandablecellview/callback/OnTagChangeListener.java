/*
 * Callback that receives a tag item and a code for which of its controls was tapped.
 */
package com.dortefen.client.module.number.publish.view.widgets.expandablecellview.callback;

public interface OnTagChangeListener<T> {
    void onTagChange(T t, int state);
}
