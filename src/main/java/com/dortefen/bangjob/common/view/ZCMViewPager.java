/*
 * ViewPager whose swipe paging can be switched off at run time through setScrollable.
 */
package com.dortefen.bangjob.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Description : 可控制是否滑动切换的viewpager
 */
public class ZCMViewPager extends ViewPager {

    /**
     * Defaults to true, so the pager swipes like a plain ViewPager until it is turned off.
     */
    private boolean isScrollable = true;

    public ZCMViewPager(Context context) {
        super(context);
    }

    public ZCMViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When set to false, both touch hooks below return false, so swipes no longer change pages and
     * the events stay with the parent and child views.
     */
    public void setScrollable(boolean scrollable) {
        isScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any exception thrown by the stock interception is printed and treated as not
        // intercepting, rather than crashing the touch dispatch.
        try {
            if (isScrollable) {
                return super.onInterceptTouchEvent(ev);
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScrollable) {
            return super.onTouchEvent(ev);
        }
        return false;
    }
}
