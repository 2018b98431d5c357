package com.dortefen.bangjob.job.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dortefen.bangjob.job.adapter.BaseBannerAdapter;

/**
 * A banner that shows one item of its adapter at a time and scrolls up to the next every few
 * seconds, round and round. With one item it stays still.
 */
public class VerticalBannerView extends FrameLayout {

    private static final long GAP = 3000;
    private static final long ANIM_DURATION = 500;

    private BaseBannerAdapter mAdapter;
    private View mFirstView;
    private View mSecondView;
    private int mPosition;
    private boolean mStarted;

    private final Runnable mAnimRunnable = new Runnable() {
        @Override
        public void run() {
            performSwitch();
            postDelayed(this, GAP);
        }
    };

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(true);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        stop();
        mAdapter = adapter;
        removeAllViews();
        mPosition = 0;
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        mFirstView = adapter.getView(this);
        mSecondView = adapter.getView(this);
        adapter.setItem(mFirstView, adapter.getItem(0));
        if (adapter.getCount() > 1) {
            adapter.setItem(mSecondView, adapter.getItem(1));
        }
        addView(mSecondView);
        addView(mFirstView);
        mSecondView.setVisibility(INVISIBLE);
    }

    public void start() {
        if (mAdapter == null || mAdapter.getCount() <= 1 || mStarted) {
            return;
        }
        mStarted = true;
        postDelayed(mAnimRunnable, GAP);
    }

    public void stop() {
        mStarted = false;
        removeCallbacks(mAnimRunnable);
    }

    @SuppressWarnings("unchecked")
    private void performSwitch() {
        final View out = mFirstView;
        final View in = mSecondView;
        float height = getHeight();
        in.setTranslationY(height);
        in.setVisibility(VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(out, "translationY", 0, -height),
                ObjectAnimator.ofFloat(in, "translationY", height, 0));
        set.setDuration(ANIM_DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mFirstView != out || out.getParent() != VerticalBannerView.this) {
                    return;
                }
                mPosition = (mPosition + 1) % mAdapter.getCount();
                out.setTranslationY(0);
                out.setVisibility(INVISIBLE);
                // The view that left gets the item after the one now shown.
                mAdapter.setItem(out, mAdapter.getItem((mPosition + 1) % mAdapter.getCount()));
                mFirstView = in;
                mSecondView = out;
            }
        });
        set.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
