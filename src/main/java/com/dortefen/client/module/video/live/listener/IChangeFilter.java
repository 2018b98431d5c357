/*
 * Callback for a filter picked in the live filter view.
 */
package com.dortefen.client.module.video.live.listener;

import com.dortefen.client.module.video.live.filter.Filter;

public interface IChangeFilter {
    void onFilterClickView(Filter filter);
}
