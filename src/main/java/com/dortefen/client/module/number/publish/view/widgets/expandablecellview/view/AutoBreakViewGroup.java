/*
 * Arranges children left to right and starts a new row when the next child would run past the
 * right padding, with column and row gaps given in dp. onMeasure counts the wraps and keeps the
 * tallest child as one height for every row. onLayout places children using that stored height, so
 * it relies on the measure pass that came before it. Unless showAll is set, children past the row
 * limit are set to GONE during layout.
 */
package com.dortefen.client.module.number.publish.view.widgets.expandablecellview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.hrg.utils.log.Logger;

public class AutoBreakViewGroup extends ViewGroup {
    private final static String TAG = AutoBreakViewGroup.class.getSimpleName();
    /**
     * Row limit for the collapsed layout, capped at 20 by setMaxLine.
     */
    protected int max_line = 20;
    protected int row_space = 0;
    protected int col_space = 0;
    /**
     * Tallest measured child, used as the height of every row in onLayout.
     */
    protected int line_height;
    /**
     * After a measure pass this holds the wrap count, one less than the number of rows.
     */
    protected int lineCount = 1;
    protected float maxHeight = 0;
    protected boolean showAll = false;

    public AutoBreakViewGroup(Context context) {
        super(context);
        init(context, null);
    }

    public AutoBreakViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Reads the gaps as float attributes with no namespace, in dp, then converts them to
            // pixels and drops the fraction.
            row_space = (int) dp2px(context, attrs.getAttributeFloatValue(null, "row_space", 0));
            col_space = (int) dp2px(context, attrs.getAttributeFloatValue(null, "col_space", 0));
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int line = 0;
        int viewCount = getChildCount();
        int itemWidth = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int paddingLeft = this.getPaddingLeft();
        int paddingTop = this.getPaddingTop();
        int paddingRight = this.getPaddingRight();
        int paddingBottom = this.getPaddingBottom();
        for (int i = 0; i < viewCount; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            child.measure(MeasureSpec.makeMeasureSpec(widthSpecSize,
                    MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(
                    heightSpecSize, MeasureSpec.UNSPECIFIED));
            itemWidth = child.getMeasuredWidth();
            // The max is taken over all children, not per row, so one tall child sets the height
            // of every row.
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            // Example: width 300, padding 10 on each side, col_space 10, children 100 wide: the
            // first two fit (130, then 240), the third gives 350 and starts row 1, so line ends at
            // 1.
            if (lineWidth + paddingLeft + paddingRight + col_space + itemWidth > widthSpecSize) {
                lineWidth = 0;
                line++;
            }
            lineWidth += itemWidth + col_space;
        }
        this.line_height = lineHeight;
        paddingTop = this.getPaddingTop() + line * (row_space + lineHeight);

        // An EXACTLY spec keeps the given height; AT_MOST takes the smaller of the content height
        // and the limit.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // paddingTop is past all earlier rows, so adding one lineHeight covers the last row.
            heightSpecSize = paddingTop + lineHeight + paddingBottom;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {

            int height = paddingTop + lineHeight + paddingBottom;
            if (height < heightSpecSize) {
                heightSpecSize = height;
            }
        }
        lineCount = line;
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Default params are 1 by 1 pixel; the real size comes from measuring each child.
        return new LayoutParams(1, 1);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // LayoutParams here is ViewGroup.LayoutParams, so every params object passes.
        return p instanceof LayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Logger.e(TAG, "left :" + l + "top" + t + "r :" + r + "b :" + b);
        Logger.e(TAG, "maxHeight :" + maxHeight + "maxLines :" + max_line);
        Logger.e(TAG, "isShowAll :" + showAll);
        int viewCount = this.getChildCount();
        int width = r - l;
        View child;
        int cl = this.getPaddingLeft();
        int ct = this.getPaddingTop();
        int childWidth = 0;
        int childHeight = 0;
        int cr = this.getPaddingRight();
        if (showAll) {
            for (int i = 0; i < viewCount; i++) {
                child = this.getChildAt(i);
                childWidth = child.getMeasuredWidth();
                childHeight = child.getMeasuredHeight();

                // cl already includes paddingLeft, so when the laid-out width equals the measured
                // width this test breaks rows at the same children as onMeasure.
                if (cl + childWidth + col_space + cr > width) {
                    cl = this.getPaddingLeft();
                    ct += line_height + row_space;
                }
                // Makes visible again the children that an earlier collapsed layout hid.
                child.setVisibility(View.VISIBLE);
                child.layout(cl, ct, cl + childWidth, ct + childHeight);
                cl += childWidth + col_space;
            }
        } else {
            // 1-based number of the row being filled; once it passes max_line, every later child
            // is set to GONE and not placed.
            int currentL = 1;
            for (int i = 0; i < viewCount; i++) {
                child = this.getChildAt(i);
                if (currentL > max_line) {
                    child.setVisibility(View.GONE);
                    continue;
                }
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                childWidth = child.getMeasuredWidth();
                childHeight = child.getMeasuredHeight();

                if (cl + childWidth + col_space + cr > width) {
                    cl = this.getPaddingLeft();
                    ct += line_height + row_space;
                    currentL += 1;
                }
                // Checked again after a wrap, so the child that would open the first row past the
                // limit is hidden too.
                if (currentL > max_line) {
                    child.setVisibility(View.GONE);
                    continue;
                }
                child.layout(cl, ct, cl + childWidth, ct + childHeight);
                cl += childWidth + col_space;
            }
        }
    }

    public void setMaxLine(int max_line) {
        // Values above 20 become 20; smaller values, zero and negatives included, pass through
        // unchanged.
        this.max_line = max_line > 20 ? 20 : max_line;
    }

    public static float dp2px(Context context, float dipValue) {
        // Scale is densityDpi over the 160 baseline, so 480 dpi gives 3 and 8 dp becomes 24 px.
        final float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;
        return dipValue * scale;
    }

    public void setRow_space(float row_space) {
        this.row_space = (int) dp2px(getContext(), row_space);
    }

    public void setCol_space(float col_space) {
        this.col_space = (int) dp2px(getContext(), col_space);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }
}
