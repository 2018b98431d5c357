package com.dortefen.bangjob.common.im.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The tabs of the AI hiring assistant's cards: one block per page title of the pager; the block
 * of the shown page is filled. A tap on a block shows its page.
 */
public class AiHrBlockTabLayout extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#FF704F");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;

    public AiHrBlockTabLayout(Context context) {
        this(context, null);
    }

    public AiHrBlockTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the tabs with one block per page; a pager without an adapter leaves no tabs.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        // 8dp sideways and 4dp up and down inside each block.
        int padding = dp(8);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(index));
            // Width 0 with weight 1 gives every block the same width.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            // Half the padding on each side makes an 8dp gap between neighbours.
            params.leftMargin = padding / 2;
            params.rightMargin = padding / 2;
            addView(tab, params);
        }
        // Outside code hears the pager through mListener, so it may be set before or after this
        // call.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mListener != null) {
                    mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
                if (mListener != null) {
                    mListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mListener != null) {
                    mListener.onPageScrollStateChanged(state);
                }
            }
        });
        // The page already shown gets no onPageSelected, so its block is filled here.
        select(viewPager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Each child is cast to TextView, which holds as long as setViewPager adds the only children.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            // A new drawable per block, so the blocks never share one state.
            GradientDrawable block = new GradientDrawable();
            block.setCornerRadius(dp(4));
            block.setColor(selected ? COLOR_SELECTED : Color.WHITE);
            block.setStroke(dp(1), COLOR_SELECTED);
            tab.setBackground(block);
            tab.setTextColor(selected ? Color.WHITE : COLOR_NORMAL);
        }
    }

    /**
     * Truncated to whole pixels: at density 2.75, dp(8) is 22.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
