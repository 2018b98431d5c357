package com.dortefen.zpb.settle.in.common.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.dortefen.bangbang.uicomponents.wheelview.IMWheelView;
import com.dortefen.zpb.settle.in.common.view.widgets.wheelview.listener.IJobOnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The settle-in wheel picker: the components' wheel, telling the settle-in listeners of each
 * change of the current item.
 */
public class JobWheelView extends IMWheelView {

    private final List<IJobOnWheelChangedListener> mChangingListeners = new ArrayList<>();

    public JobWheelView(Context context) {
        super(context);
    }

    public JobWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * There is no removal, and a listener added twice is called twice for each change.
     */
    public void addChangingListener(IJobOnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    /**
     * The wheel's own listeners run first, then the settle-in ones in the order they were added.
     */
    @Override
    protected void notifyChanged(int oldValue, int newValue) {
        super.notifyChanged(oldValue, newValue);
        for (IJobOnWheelChangedListener listener : mChangingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
}
