package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Shows its children one at a time, each scrolling up out of sight as the next comes in, every
 * three seconds while it is shown. A single child stays still.
 */
public class ScrollSwitcher extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int DURATION = 300;

    public ScrollSwitcher(Context context) {
        this(context, null);
    }

    public ScrollSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The incoming child starts one full own height below and moves up into place.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(DURATION);
        // The outgoing child moves one full own height up, so the two move as one strip.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(DURATION);
        setInAnimation(in);
        setOutAnimation(out);
        setFlipInterval(INTERVAL);
        // With auto start, flipping begins when the view is attached to a window and stops when it
        // is detached.
        setAutoStart(true);
    }

    @Override
    public void showNext() {
        // The timed flips call showNext, so with no child or one child nothing animates or moves.
        if (getChildCount() > 1) {
            super.showNext();
        }
    }
}
