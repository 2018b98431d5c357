package com.dortefen.bangjob.common.view.observablesscrollview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The tabs of a ViewPager's pages (their titles) in a horizontal strip: a tab opens its page, and
 * a line under the current tab follows the pager as it moves.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * The height, in dp, of the line under the current tab.
     */
    private static final int INDICATOR_DP = 3;

    private final TabStrip mTabStrip;
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private boolean mDistributeEvenly;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Fills the viewport so that a few tabs can still stretch across the full width.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Each tab is inflated from the layout; its title goes into the text view of the id. */
    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    /** The colors of the line under the current tab, by tab position (repeating). */
    public void setSelectedIndicatorColors(int... colors) {
        mTabStrip.colors = colors;
        mTabStrip.invalidate();
    }

    /** The tabs share the strip's width. */
    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    /** Told of the pager's page changes, after the tabs have followed them. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPagerPageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // The tabs are rebuilt from the new pager's adapter; a null pager leaves no tabs.
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new InternalPageChangeListener());
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        // Tabs are made once from the adapter's count and titles; later changes to the adapter
        // reach them only when setViewPager is called again.
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView titleView;
            // 0 means no custom layout, and each tab is then a padded, centered TextView.
            if (mTabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
                // Null when the layout has no view of that id, and the tab then shows no title.
                titleView = tabView.findViewById(mTabViewTextViewId);
            } else {
                titleView = new TextView(getContext());
                titleView.setGravity(Gravity.CENTER);
                int padding = dp(12);
                titleView.setPadding(padding, padding, padding, padding);
                tabView = titleView;
            }
            if (mDistributeEvenly) {
                // A width of 0 with weight 1 gives every tab the same width.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                tabView.setLayoutParams(lp);
            }
            if (titleView != null) {
                titleView.setText(adapter.getPageTitle(i));
            }
            final int position = i;
            tabView.setOnClickListener(v -> mViewPager.setCurrentItem(position));
            // Marks the pager's current page when the tabs are built; onPageSelected moves the
            // mark after that.
            tabView.setSelected(i == mViewPager.getCurrentItem());
            mTabStrip.addView(tabView);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        View selected = mTabStrip.getChildAt(tabIndex);
        if (selected != null) {
            // Keeps the tab a third of the view's width from the left edge, and never below 0.
            // Example: tab left 600 and width 900 scroll to 300.
            scrollTo(Math.max(0, selected.getLeft() + positionOffset - getWidth() / 3), 0);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class InternalPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Skips positions that have no tab, for instance when the adapter grew after the tabs
            // were built.
            if (position < mTabStrip.getChildCount()) {
                mTabStrip.onViewPagerPageChanged(position, positionOffset);
                View tab = mTabStrip.getChildAt(position);
                // The page offset turned into pixels of the tab's width, so the strip scrolls
                // smoothly between tabs.
                scrollToTab(position, tab == null ? 0 : (int) (positionOffset * tab.getWidth()));
            }
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            mTabStrip.onViewPagerPageChanged(position, 0f);
            scrollToTab(position, 0);
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                mTabStrip.getChildAt(i).setSelected(i == position);
            }
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /** The row of tabs, which draws the line under the current one. */
    private class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        int[] colors = {0xFF33B5E5};
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; this turns it on so the line gets drawn.
            setWillNotDraw(false);
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // No tabs or no colors means no line, and it also keeps the modulo below from dividing
            // by zero.
            if (getChildCount() == 0 || colors.length == 0) {
                return;
            }
            View selected = getChildAt(selectedPosition);
            if (selected == null) {
                return;
            }
            int left = selected.getLeft();
            int right = selected.getRight();
            View next = getChildAt(selectedPosition + 1);
            // During a swipe the line blends toward the next tab. Example: offset 0.25 with tab 0
            // to 100 and next tab 100 to 200 draws 25 to 125.
            if (selectionOffset > 0f && next != null) {
                left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
            }
            // Colors repeat by position: with three colors, tab 4 uses colors[1].
            paint.setColor(colors[selectedPosition % colors.length]);
            // Drawn along the strip's bottom edge, INDICATOR_DP high.
            canvas.drawRect(left, getHeight() - dp(INDICATOR_DP), right, getHeight(), paint);
        }
    }
}
