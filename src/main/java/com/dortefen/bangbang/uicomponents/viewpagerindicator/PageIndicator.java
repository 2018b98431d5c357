package com.dortefen.bangbang.uicomponents.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * A view telling which page of a ViewPager shows.
 */
public interface PageIndicator {

    /**
     * Implementations read the current page from the pager and follow its changes.
     */
    void setViewPager(ViewPager viewPager);
}
