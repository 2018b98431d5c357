/*
 * Lays out its visible children in a single row, each shifted by half a child width so that
 * neighbors overlap by half. Measuring takes the first visible child's size as the size of every
 * child. Layout then steps each child's left edge by half of its own margin-inclusive width.
 */
package com.dortefen.jobb.information.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class JobCompanyBrandLayoutView extends LinearLayout {
    public JobCompanyBrandLayoutView(Context context) {
        super(context);
    }

    public JobCompanyBrandLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobCompanyBrandLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public JobCompanyBrandLayoutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightSpec) {
        super.onMeasure(widthMeasureSpec, heightSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightSpec);

        int widthSpecModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecModel = MeasureSpec.getMode(heightSpec);

        int childCount = this.getChildCount();
        int visableCount = 0;

        int childWidth = 0;
        int childHeight = 0;

        // Only the first visible child is measured here, and its size stands for all the others;
        // GONE children are neither measured nor counted.
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != GONE) {
                if (childWidth == 0) {
                    measureChild(childAt, widthMeasureSpec, heightSpec);
                    childWidth = childAt.getMeasuredWidth();
                    childHeight = childAt.getMeasuredHeight();
                }
                visableCount++;
            }
        }

        // 子 View 依次重叠一半宽度
        int realViewWidth = visableCount * childWidth / 2 + childWidth / 2;
        // The width is n·w/2 + w/2: three visible children 40 px wide give 60 + 20 = 80, matching
        // the layout pass, where lefts sit at 0, 20 and 40 and the last right edge at 80; with no
        // visible children the size is 0 by 0.
        int realViewHeight = childHeight;

        // An EXACTLY spec replaces the computed size; AT_MOST and UNSPECIFIED keep the computed
        // values without clamping them to the spec.
        if (widthSpecModel == MeasureSpec.EXACTLY) {
            realViewWidth = widthSpecSize;
        }
        if (heightSpecModel == MeasureSpec.EXACTLY) {
            realViewHeight = heightSpecSize;
        }
        setMeasuredDimension(realViewWidth, realViewHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children start at x = 0 without left padding, while top padding is applied; each child's
        // box below includes its margins.
        int currentChildL = 0;
        int currentChildT = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != GONE) {
                LinearLayout.LayoutParams layoutparmas = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                int childWidth = childAt.getMeasuredWidth() + layoutparmas.leftMargin + layoutparmas.rightMargin;
                int childHeight = childAt.getMeasuredHeight() + layoutparmas.bottomMargin + layoutparmas.topMargin;

                childAt.layout(
                        layoutparmas.leftMargin + currentChildL,
                        currentChildT + layoutparmas.topMargin,
                        currentChildL + childWidth,
                        currentChildT + childHeight + layoutparmas.topMargin
                );
                // Advancing by half the margin-inclusive width produces the half overlap; for a 40
                // px child without margins, the next child starts 20 px further right.
                currentChildL += childWidth / 2;
            }

        }
    }
}
