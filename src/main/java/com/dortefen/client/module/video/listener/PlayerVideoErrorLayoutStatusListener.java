/*
 * Lets a player's error layout report visibility changes and clicks to its owner.
 */
package com.dortefen.client.module.video.listener;

import android.view.View;

public interface PlayerVideoErrorLayoutStatusListener {
    void visiableChanged(int visiable);

    void onClick(View view);
}
