package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A tab of the message page's bars. A subclass inflates its own layout, binds mTips (the unread
 * mark) and mRoot in initView, and shows its selected state and unread number.
 */
public abstract class MsgTabItemView extends FrameLayout {

    protected View mTips;
    protected View mRoot;

    public MsgTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        // A negative defStyleAttr reaches the superclass as 0.
        super(context, attrs, defStyleAttr < 0 ? 0 : defStyleAttr);
    }

    /**
     * Subclasses call this from their own constructor after inflating their layout. This class
     * never calls it.
     */
    public abstract void initView();

    public abstract void changeSelect(boolean selected);

    /**
     * @param number the unread number; a positive one shows the mark
     * @param weight how strongly the subclass shows it, if it tells numbers apart at all
     */
    protected abstract void update(int number, int weight);
}
