/*
 * Callback receiving progress as a current count out of a total.
 */
package com.dortefen.client.module.video.listener;

public interface OnProgressUpdateListener {
    void updateProgress(int current, int total);
}
