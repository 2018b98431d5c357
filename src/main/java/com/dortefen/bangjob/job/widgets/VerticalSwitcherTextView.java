package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A line of text that scrolls up to the next line of its list, each line staying for the still
 * time and the switch taking the animation time, round and round.
 */
public class VerticalSwitcherTextView extends TextSwitcher {

    private final List<String> mTextList = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mStillTime = 3000;
    private long mAnimTime = 300;
    /**
     * Starts at -1 so the first run shows item 0.
     */
    private int mIndex = -1;
    private boolean mScrolling;

    private final Runnable mNextRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTextList.isEmpty()) {
                // An emptied list ends the loop and clears mScrolling, so startAutoScroll can
                // begin again later.
                mScrolling = false;
                return;
            }
            // The index wraps round. With 3 lines it goes 0, 1, 2, 0.
            mIndex = (mIndex + 1) % mTextList.size();
            setText(mTextList.get(mIndex));
            // The delay covers the switch itself plus the still time, so each line rests
            // mStillTime after its animation ends.
            mHandler.postDelayed(this, mStillTime + mAnimTime);
        }
    };

    public VerticalSwitcherTextView(Context context) {
        this(context, null);
    }

    public VerticalSwitcherTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the two lines of the switcher.
     *
     * @param padding   padding on every side, in px
     * @param textSize  text size in px; 0 or less keeps the default
     * @param textColor the text colour
     * @param maxLines  the lines a text may take
     * @param gravity   the text's gravity
     */
    public void setText(final int padding, final int textSize, final int textColor, final int maxLines, final int gravity) {
        // ViewSwitcher's setFactory adds its two views at once, and a switcher holds no more than
        // two. The old views must go before a second call.
        removeAllViews();
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getContext());
                textView.setGravity(gravity);
                textView.setMaxLines(maxLines);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setPadding(padding, padding, padding, padding);
                textView.setTextColor(textColor);
                // A size of 0 or less leaves the TextView's default size.
                if (textSize > 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                return textView;
            }
        });
        // The animations are set here too, so the current mAnimTime applies even if setAnimTime is
        // never called.
        updateAnimation();
    }

    public void setTextStillTime(long time) {
        // This takes effect from the next posted line. The one already waiting keeps its old
        // delay.
        mStillTime = time;
    }

    public void setAnimTime(long animTime) {
        mAnimTime = animTime;
        // The animations are rebuilt, since an animation's duration is fixed once set on the
        // switcher.
        updateAnimation();
    }

    public void setTextList(List<String> textList) {
        mTextList.clear();
        if (textList != null) {
            mTextList.addAll(textList);
        }
        // The next line shown is the first of the new list, even while scrolling.
        mIndex = -1;
    }

    /**
     * Shows the first line at once and then switches on; a second call while scrolling does
     * nothing.
     */
    public void startAutoScroll() {
        if (mScrolling || mTextList.isEmpty()) {
            return;
        }
        mScrolling = true;
        // The first run is called directly rather than posted, so the first line shows at once and
        // the loop posts itself from there.
        mNextRunnable.run();
    }

    public void stopAutoScroll() {
        mScrolling = false;
        // Removing the posted runnable ends the loop. Clearing the flag lets a later start run
        // again.
        mHandler.removeCallbacks(mNextRunnable);
    }

    private void updateAnimation() {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(mAnimTime);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(mAnimTime);
        setInAnimation(in);
        setOutAnimation(out);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The loop stops when the view leaves the window and does not start again on reattach
        // unless startAutoScroll is called.
        stopAutoScroll();
    }
}
