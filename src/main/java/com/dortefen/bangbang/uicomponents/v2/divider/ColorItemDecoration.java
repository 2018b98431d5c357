package com.dortefen.bangbang.uicomponents.v2.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel line of a colour under each item of a vertical RecyclerView.
 */
public class ColorItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mHeight;

    public ColorItemDecoration(Context context) {
        // Half the density in whole pixels, at least one: density 2 gives 1 px, 3 gives 1 px, 4
        // gives 2 px.
        mHeight = Math.max(1, (int) (context.getResources().getDisplayMetrics().density / 2));
        mPaint.setColor(0xFFE5E5E5);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is reserved under every item, the last too, and the line is drawn into it.
        outRect.bottom = mHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + mHeight, mPaint);
        }
    }
}
