/*
 * Draws a divider drawable between the attached children of a RecyclerView, using the theme's
 * listDivider unless setDrawable replaces it. getItemOffsets reserves space at the bottom
 * (vertical) or right (horizontal) of every item, equal to the divider's intrinsic size. onDraw
 * paints the divider into that space for each attached child except the last one. The orientation,
 * set at construction or through setOrientation, decides both the offset side and which draw
 * method runs. A null divider turns both into no-ops.
 */
package com.dortefen.client.module.number.publish.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangjob.permission.LogProxy;

public class DividerItemDecorationNoFooter extends RecyclerView.ItemDecoration {

    private static final String TAG = "DividerItem";

    /**
     * The single theme attribute read in the constructor; index 0 of the resulting TypedArray is
     * the list divider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    public static final int VERTICAL = LinearLayout.VERTICAL;

    private Drawable mDivider;

    private int mOrientation;

    /**
     * Scratch rectangle reused for each child's decorated bounds, so the draw loops do not create
     * a new Rect per child.
     */
    private final Rect mBounds = new Rect();

    public DividerItemDecorationNoFooter(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // A missing theme divider is only logged. mDivider stays null, and onDraw and
        // getItemOffsets then do nothing until setDrawable supplies one.
        if (mDivider == null) {
            LogProxy.w(TAG, "@android:attr/listDivider was not set in the theme used for this "
                    + "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        // The TypedArray must be recycled once the drawable has been read from it.
        a.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        mDivider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Nothing is drawn before a layout manager is attached, since drawHorizontal asks it for
        // child bounds.
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        // When the list clips to its padding, dividers span only the padded area and the canvas
        // clip keeps them out of the padding; the save/restore pair around the method undoes that
        // clip for later drawing.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        // Stops one short of the child count, so the last attached child gets no divider. Example:
        // a decorated bottom of 200 with translationY 4.6 gives bottom 205 and, for a 2px divider,
        // top 203. That band is the bottom offset reserved by getItemOffsets, shifted along with
        // any item animation.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            // Bounds come from the layout manager here; the divider's right edge follows the
            // child's decorated right edge plus its rounded translationX.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            final int right = mBounds.right + Math.round(child.getTranslationX());
            final int left = right - mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The offset is applied to every item, the last one included, even though drawing skips
        // the last child.
        if (mOrientation == VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    public Drawable getDrawable() {
        return mDivider;
    }
}
