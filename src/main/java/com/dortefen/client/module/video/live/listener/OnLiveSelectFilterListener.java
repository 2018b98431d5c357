/*
 * Receives the Filter effect tapped in the filter list.
 */
package com.dortefen.client.module.video.live.listener;

import com.dortefen.client.module.video.live.filter.Filter;

public interface OnLiveSelectFilterListener {
    void onEffectClick(Filter effect);
}
