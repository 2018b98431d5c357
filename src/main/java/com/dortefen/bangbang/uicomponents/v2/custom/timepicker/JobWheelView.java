package com.dortefen.bangbang.uicomponents.v2.custom.timepicker;

import android.content.Context;
import android.util.AttributeSet;

import com.dortefen.bangbang.uicomponents.wheelview.IMWheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel picker of the job screens, telling its own kind of listeners.
 */
public class JobWheelView extends IMWheelView {

    /**
     * Kept apart from the base lists; a listener added twice is told twice.
     */
    private final List<IJobOnWheelChangedListener> mJobChangingListeners = new ArrayList<>();
    private final List<IJobOnWheelScrollListener> mJobScrollingListeners = new ArrayList<>();

    public JobWheelView(Context context) {
        super(context);
    }

    public JobWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addChangingListener(IJobOnWheelChangedListener listener) {
        mJobChangingListeners.add(listener);
    }

    public void addScrollingListener(IJobOnWheelScrollListener listener) {
        mJobScrollingListeners.add(listener);
    }

    @Override
    protected void notifyChanged(int oldValue, int newValue) {
        // Base listeners are told first, then the job listeners in the order they were added.
        super.notifyChanged(oldValue, newValue);
        for (IJobOnWheelChangedListener listener : mJobChangingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    @Override
    protected void notifyScrollingStarted() {
        super.notifyScrollingStarted();
        for (IJobOnWheelScrollListener listener : mJobScrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    @Override
    protected void notifyScrollingFinished(boolean changed) {
        // Base listeners always get onScrollingFinished; job listeners get onScrollingUnChanged
        // when no whole row was dragged.
        super.notifyScrollingFinished(changed);
        for (IJobOnWheelScrollListener listener : mJobScrollingListeners) {
            if (changed) {
                listener.onScrollingFinished(this);
            } else {
                listener.onScrollingUnChanged(this);
            }
        }
    }
}
