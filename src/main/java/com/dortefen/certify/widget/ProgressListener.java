/*
 * Single-method listener called with a float speed and an int percent whenever the reported value
 * changes.
 */
package com.dortefen.certify.widget;

public interface ProgressListener {
    void onValueChanged(float speed, int percent);
}
