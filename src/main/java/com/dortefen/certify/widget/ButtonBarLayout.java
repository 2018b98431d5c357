/*
 * Measures a row or column of dialog buttons, then sets its own minimum height from the first
 * visible button. A parent can read that value as the least height the bar needs. A horizontal bar
 * given an exact width is measured twice: first against that width as a limit, then at the exact
 * width.
 */
package com.dortefen.certify.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

/**
 * A LinearLayout for dialog buttons that keeps its minimum height in step
 * with its first visible button.
 */
public class ButtonBarLayout extends LinearLayout {
    private int defaultIndex = -1;


    public ButtonBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private int findVisibleChild(int fromIndex) {
        int childCount = getChildCount();

        // Only VISIBLE children count, so INVISIBLE and GONE ones are skipped; -1 means none was
        // found from fromIndex onward.
        for (int i = fromIndex; i < childCount; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                return i;
            }
        }

        return -1;
    }

    private boolean isVertical() {
        return getOrientation() == LinearLayout.VERTICAL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        boolean vertical = this.isVertical();
        int initialWidthMeasureSpec;
        boolean needsRemeasure;
        if (!vertical && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            // Measuring first with AT_MOST lets the buttons settle at their natural widths before
            // the second pass at the exact width.
            initialWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
            needsRemeasure = true;
        } else {
            initialWidthMeasureSpec = widthMeasureSpec;
            needsRemeasure = false;
        }

        super.onMeasure(initialWidthMeasureSpec, heightMeasureSpec);
        if (needsRemeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        int minHeight = 0;
        int firstVisibleIndex = this.findVisibleChild(0);
        if (firstVisibleIndex >= 0) {
            View firstButton = this.getChildAt(firstVisibleIndex);
            LinearLayout.LayoutParams firstParams = (LayoutParams) firstButton.getLayoutParams();
            // Example at density 2: top padding 8, button height 96 and no margins give 104. In a
            // vertical bar, a second visible button with top padding 4 adds 4 plus 16 dp (32 px),
            // for 140. A horizontal bar adds its bottom padding instead.
            minHeight = this.getPaddingTop() + firstButton.getMeasuredHeight() + firstParams.topMargin + firstParams.bottomMargin;
            if (this.isVertical()) {
                int secondVisibleIndex = this.findVisibleChild(firstVisibleIndex + 1);
                if (secondVisibleIndex >= 0) {
                    View secondButton = this.getChildAt(secondVisibleIndex);
                    minHeight = (int) (minHeight + (secondButton.getPaddingTop() + getResources().getDisplayMetrics().density * 16.0F));
                }
            } else {
                minHeight += getPaddingBottom();
            }
        }

        // Set only when the value changes, so a measure pass does not trigger a fresh layout
        // request each time.
        if (ViewCompat.getMinimumHeight(this) != minHeight) {
            setMinimumHeight(minHeight);
        }
    }
}
