package com.dortefen.bangbang.uicomponents.textbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

/**
 * Banner flipping through the lines its Adapter makes, one every few seconds while auto play runs.
 */
public class TextBanner extends ViewFlipper {

    /**
     * Milliseconds between lines: 3000 ms is 3 s.
     */
    private static final int INTERVAL = 3000;

    private Adapter mAdapter;
    private int mPosition;
    private boolean mAutoPlay;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // With fewer than two lines nothing flips, but the runnable keeps posting itself while
            // auto play is on.
            if (mAdapter != null && mAdapter.getCount() > 1) {
                // Wraps round: with 3 lines the positions go 0, 1, 2, 0.
                mPosition = (mPosition + 1) % mAdapter.getCount();
                // The two children take turns: the hidden one is bound with the next line, then
                // shown.
                View next = getChildAt((getDisplayedChild() + 1) % getChildCount());
                mAdapter.onBindViewData(next, mPosition);
                showNext();
            }
            if (mAutoPlay) {
                postDelayed(this, INTERVAL);
            }
        }
    };

    public TextBanner(Context context) {
        super(context);
    }

    public TextBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // The adapter must not be null; it keeps this banner so notifyDataChange can rebuild it.
        adapter.mBanner = this;
        bind();
    }

    private void bind() {
        removeAllViews();
        mPosition = 0;
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        // Always two views whatever the count, so a one-line adapter still gets two but never
        // flips.
        for (int i = 0; i < 2; i++) {
            View view = mAdapter.onCreateView(this);
            addView(view);
        }
        mAdapter.onBindViewData(getChildAt(0), 0);
        setDisplayedChild(0);
    }

    public void startAutoPlay() {
        mAutoPlay = true;
        // Removing first leaves one pending run, so calling this again does not speed it up.
        removeCallbacks(mNext);
        postDelayed(mNext, INTERVAL);
    }

    public void stopAutoPlay() {
        // Clearing the flag as well stops a run that is already under way from posting again.
        mAutoPlay = false;
        removeCallbacks(mNext);
    }

    /**
     * Makes and binds the views of a TextBanner's lines.
     */
    public abstract static class Adapter {

        private TextBanner mBanner;

        public abstract int getCount();

        public abstract View onCreateView(ViewGroup parent);

        public abstract void onBindViewData(View view, int position);

        /**
         * Shows the data again from its first line.
         */
        public void notifyDataChange() {
            if (mBanner != null) {
                mBanner.bind();
            }
        }
    }
}
