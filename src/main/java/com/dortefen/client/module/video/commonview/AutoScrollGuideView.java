package com.dortefen.client.module.video.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The company video page's guide: its pictures side by side, scrolling on by one picture every
 * few seconds and starting over after the last.
 */
public class AutoScrollGuideView extends HorizontalScrollView {
    private static final long INTERVAL_MS = 3000;
    private final LinearLayout container;
    private int current;
    /**
     * Reposts itself every INTERVAL_MS even when there is nothing to scroll (no pictures, or not
     * laid out yet), so the loop runs until the callback is removed.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = container.getChildCount();
            if (count > 0 && getWidth() > 0) {
                // Wraps after the last picture: with 3 pictures the index goes 0, 1, 2, 0.
                current = (current + 1) % count;
                // Pictures are screen-wide but the offset uses this view's width, so pages line up
                // only while the view is as wide as the screen.
                smoothScrollTo(current * getWidth(), 0);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoScrollGuideView(Context context) {
        this(context, null);
    }

    public AutoScrollGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        addView(container);
    }

    public void setImageData(int[] drawableIds) {
        container.removeAllViews();
        current = 0;
        int width = getResources().getDisplayMetrics().widthPixels;
        for (int id : drawableIds) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(id);
            container.addView(image, new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
        }
        // Drops any pending run first so that repeated calls keep a single loop and do not speed
        // up the scroll.
        removeCallbacks(next);
        postDelayed(next, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting loop when the view leaves the window.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
