package com.dortefen.loginsdk.views.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.dortefen.bangbang.uicomponents.wheelview.IMWheelView;
import com.dortefen.bangbang.uicomponents.wheelview.listener.IOnWheelChangedListener;

/**
 * The login SDK's wheel picker: the components' wheel, which can also wrap around (cyclic), so
 * that moving past the last item leads to the first.
 */
public class WheelView extends IMWheelView {

    private boolean cyclic;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    @Override
    public void setCurrentItem(int index) {
        // With no adapter or no items the index goes on unchanged.
        int count = getViewAdapter() == null ? 0 : getViewAdapter().getItemsCount();
        if (cyclic && count > 0) {
            // Wraps both ways: with 5 items, 7 becomes 2 and -1 becomes 4. Adding count before the
            // second % fixes negatives, since Java's % keeps the sign.
            index = ((index % count) + count) % count;
        }
        super.setCurrentItem(index);
    }

    public void addChangingListener(final WheelChangeListener listener) {
        // The listener is called without a null check, so it must not be null.
        addChangingListener(new IOnWheelChangedListener() {
            @Override
            public void onChanged(IMWheelView wheel, int oldValue, int newValue) {
                listener.onChanged(WheelView.this, oldValue, newValue);
            }
        });
    }
}
