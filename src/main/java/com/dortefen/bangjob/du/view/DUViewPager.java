/*
 * A ViewPager that can change its page-scroll duration and step a signed number of pages while
 * staying inside the adapter's range.
 */
package com.dortefen.bangjob.du.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.client.core.logger.core.Logger;

public class DUViewPager extends ViewPager {
    private ViewPagerScroller scroller;

    public DUViewPager(Context context) {
        super(context);
    }

    public DUViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollDuration(int duration) {
        // The ViewPagerScroller is created and bound to this pager once, on the first call; later
        // calls only update the duration.
        if (null == scroller) {
            scroller = new ViewPagerScroller(this.getContext());
            scroller.initViewPagerScroll(this);
        }
        scroller.setScrollDuration(duration);
    }

    public void scrollToNextItem(int flag) {
        int childCount = getChildCount();
        Logger.td("ViewPager", "childCount: " + childCount);
        int targetIndex = this.getCurrentItem() + flag;

        PagerAdapter pagerAdapter = getAdapter();
        if (pagerAdapter != null) {
            int itemSize = pagerAdapter.getCount();
            // flag is a signed offset from the current item, so at item 2, flag -1 targets item 1.
            // A target outside 0..count-1, or a missing adapter, leaves the page unchanged.
            if (targetIndex >= 0 && targetIndex < itemSize) {
                setCurrentItem(targetIndex);
            }
        }
    }
}
