/*
 * Callback that receives the position of the tag the user selected.
 */
package com.dortefen.jobb.information.listener;

public interface OnTagSelectedListener {
    void onTagSelected(int position);
}
