package com.dortefen.bangbang.uicomponents.pulltorefresh;

/**
 * The labels a pull-to-refresh header or footer shows while pulled, refreshing and ready to
 * release.
 */
public interface ILoadingLayout {

    /**
     * Each setter replaces the text shown for one state of the pull.
     */
    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
