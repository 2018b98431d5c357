package com.dortefen.bangbang.uicomponents.banner.listener;

/**
 * Told which page of a banner was tapped, with its data.
 */
public interface OnBannerListener<T> {

    /**
     * Position is the tapped page's index in the adapter data, 0 to size-1.
     */
    void OnBannerClick(T data, int position);
}
