/*
 * Adds a thin divider between the items of a RecyclerView list, running either across a vertical
 * list or down a horizontal one. The orientation is checked and stored first, then the drawable is
 * loaded, and both are held for the life of the object. RecyclerView calls getItemOffsets to
 * reserve room next to each item, then onDraw, which sends drawing to drawVertical or
 * drawHorizontal. Each draw pass reuses the same Drawable, moving its bounds before every draw.
 */
package com.telnetor.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetor.sdk.R;

/**
 * Desc ：分界线，通过布局类型的判断设置横向或者竖向
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 水平
     */
    public static final int HORIZONTAL_LIST = LinearLayout.HORIZONTAL;
    /**
     * 竖向
     */
    public static final int VERTICAL_LIST = LinearLayout.VERTICAL;

    /**
     * Shared by every draw pass; its intrinsic width or height sets both the reserved gap and the
     * drawn thickness.
     */
    private Drawable mDivider;
    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        setOrientation(orientation);
        // Orientation is validated before the drawable is loaded, so a bad value throws before any
        // resource lookup. A vertical list gets one default drawable and a horizontal list gets
        // the other.
        mDivider = ContextCompat.getDrawable(context, orientation == VERTICAL_LIST ? R.drawable.pay58sdk_view_divider : R.drawable.pay58sdk_view_horizontal_divider);
    }

    /**
     * 如果不想用默认的分界线，这个方法可以高度定制
     */
    public DividerItemDecoration(Context context, int orientation, @DrawableRes int drawableId) {
        // Same validation order as the other constructor, but the caller picks the drawable for
        // either orientation.
        setOrientation(orientation);
        mDivider = ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * 画水平的分界线
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // Every vertical divider spans the padded height of the list, whatever the child's own
        // height.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider begins just past the child's right margin. For a child with right edge
            // 200, right margin 4 and a drawable 2 wide, the bounds run from x 204 to 206.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * 画竖直的分界线
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        // Every horizontal divider spans the padded width of the list, so it does not follow each
        // child's own width.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            final View view = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // For a child with bottom 100, bottom margin 4 and a drawable 2 high, the divider
            // fills y 104 to 106, the band that getItemOffsets reserved below the margin.
            final int top = view.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * Each item, the last one included, gets room below it (vertical list) or to its right
     * (horizontal list), matching the drawable's intrinsic size along the list's direction.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    /**
     * Runs before the items are drawn, so the dividers are painted into the gaps reserved by
     * getItemOffsets.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    /**
     * Only the two LinearLayout orientation constants are accepted. Changing the orientation later
     * does not swap the drawable picked in the constructor.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }
}
