package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.dortefen.bangbang.uicomponents.viewpagerindicator.HackyViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager of the login guide, which can move to a page over a given time.
 */
public class LoginHackyViewPager extends HackyViewPager {

    public LoginHackyViewPager(Context context) {
        super(context);
    }

    public LoginHackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves to the page, the scroll taking the given milliseconds.
     */
    public void startChange(int item, final int duration) {
        try {
            // Replaces ViewPager's private scroller. The replacement stays, so every later scroll
            // of this pager, swipes included, takes this duration until the next call.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    // The duration ViewPager passes is dropped for the one given to startChange.
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // the default scroll time then applies
        }
        setCurrentItem(item, true);
    }
}
