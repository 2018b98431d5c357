/*
 * Passes back, repeat and next clicks from a player layout to its owner, each with the clicked
 * view.
 */
package com.dortefen.client.module.video.listener;

import android.view.View;

public interface PlayerVideoNextLayoutStatusListener {
    void onBackClick(View view);

    void onRepeatClick(View view);

    void onNextClick(View view);
}
