/*
 * Scroller that forces one fixed duration on every scroll. Once it is installed in a ViewPager
 * through initViewPagerScroll, page switches take that time whatever the pager requests. The
 * default is 150 ms unless changed.
 */
package com.dortefen.bangjob.du.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {

    // 控制ViewPager切换速度
    private int mScrollDuration = 150;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator,
                             boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    /**
     * Set the fixed duration used for every scroll
     */
    public void setScrollDuration(int duration) {
        // Takes effect on the next scroll that starts; a running scroll keeps its duration.
        mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    public void initViewPagerScroll(ViewPager viewPager) {
        //反射
        try {
            // ViewPager keeps its scroller in the private field mScroller, so it is replaced by
            // reflection. If the field is missing or inaccessible, the exception is printed and
            // the pager keeps its own scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
