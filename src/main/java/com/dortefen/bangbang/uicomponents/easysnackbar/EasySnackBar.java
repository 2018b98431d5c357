package com.dortefen.bangbang.uicomponents.easysnackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A bar of any content shown over a screen, at its top or bottom, for a while: -2 until dismissed,
 * -1 short, 0 long, or a number of milliseconds.
 */
public class EasySnackBar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    /**
     * One main-thread handler shared by every bar; each bar only posts and removes its own
     * mDismiss, so bars do not cancel one another.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final FrameLayout mParent;
    private final View mContentView;
    private final int mDuration;
    private final boolean mShowTop;
    private final Runnable mDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private EasySnackBar(FrameLayout parent, View contentView, int duration, boolean showTop) {
        mParent = parent;
        mContentView = contentView;
        mDuration = duration;
        mShowTop = showTop;
    }

    /**
     * Inflates the layout for a bar over this view's screen, without adding it.
     */
    public static View convertToContentView(View view, int layoutId) {
        FrameLayout parent = findParent(view);
        return LayoutInflater.from(view.getContext()).inflate(layoutId, parent, false);
    }

    public static EasySnackBar make(View view, View contentView, int duration, boolean showTop) {
        return new EasySnackBar(findParent(view), contentView, duration, showTop);
    }

    /**
     * Walks up from the view. Returns the screen's content frame (android.R.id.content) if it is
     * the view itself, an ancestor, or a descendant of one. Otherwise returns the outermost
     * FrameLayout passed on the way, or null if there is none.
     */
    private static FrameLayout findParent(View view) {
        FrameLayout fallback = null;
        while (view != null) {
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (FrameLayout) view;
                }
                fallback = (FrameLayout) view;
            }
            if (view instanceof ViewGroup) {
                View content = view.findViewById(android.R.id.content);
                if (content instanceof FrameLayout) {
                    return (FrameLayout) content;
                }
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return fallback;
    }

    public void show() {
        // With no parent found, nothing is added and no dismiss is scheduled.
        if (mParent == null) {
            return;
        }
        // Detach from any earlier parent first, since addView throws for a child that already has
        // one.
        if (mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, mShowTop ? Gravity.TOP : Gravity.BOTTOM);
        mParent.addView(mContentView, params);
        // Cancels a dismiss still pending from an earlier show, so showing again restarts the
        // timer.
        HANDLER.removeCallbacks(mDismiss);
        if (mDuration != LENGTH_INDEFINITE) {
            // LENGTH_SHORT waits 1500 ms and LENGTH_LONG 2750 ms; any other value is taken as
            // milliseconds, e.g. 4000 waits 4 s.
            long time = mDuration == LENGTH_SHORT ? 1500 : mDuration == LENGTH_LONG ? 2750 : mDuration;
            HANDLER.postDelayed(mDismiss, time);
        }
    }

    public void dismiss() {
        HANDLER.removeCallbacks(mDismiss);
        if (mParent != null) {
            mParent.removeView(mContentView);
        }
    }
}
