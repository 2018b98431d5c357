/*
 * Draws its visible children as one horizontal row in which each child overlaps the one before it
 * by half its width. onMeasure takes the size of the first visible child and the count of visible
 * children to get the row width. onLayout then places the children at half-width steps, so the
 * last child ends at that width when all children share one size and have no margins.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();
        int width = 0;
        int height = 0;
        int num = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Only the first visible child with a nonzero measured width is measured, and its
                // size stands for every child, so children of other widths are still counted at
                // the first one's width.
                if(width == 0){
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                    width = child.getMeasuredWidth();
                    height = child.getMeasuredHeight();
                }
                num++;
            }
        }
        // 子View依次重叠一半宽度
        width = num * width / 2 + width / 2;
        // An EXACTLY spec wins over the computed size; otherwise three visible 40px children give
        // 3*40/2 + 40/2 = 80px wide and 40px-child height.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : width,
                (heightMode == MeasureSpec.EXACTLY) ? heightSize : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children start at x = 0 with no left padding, and each visible child moves the next one
        // right by half its width plus margins; three 40px children sit at 0, 20 and 40, and the
        // last ends at 80.
        int left = 0;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child.getVisibility() != GONE) {
                // The cast holds because LinearLayout gives its children
                // LinearLayout.LayoutParams.
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) child.getLayoutParams();
                int cWidth = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                int cHeight = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                child.layout(left + p.leftMargin, top + p.topMargin, left + cWidth, top + cHeight + p.topMargin);
                left += cWidth / 2;
            }
        }
    }

}
