package com.dortefen.zpb.storemrg.view.widgets.wheelview;

import android.content.Context;
import android.util.AttributeSet;

import com.dortefen.bangbang.uicomponents.wheelview.IMWheelView;
import com.dortefen.bangbang.uicomponents.wheelview.listener.IOnWheelChangedListener;
import com.dortefen.zpb.storemrg.view.widgets.wheelview.listener.JobStoreIWheelChangedListener;

/**
 * The store pickers' wheel: the UI components' wheel, telling its own listeners of each change.
 */
public class JobStoreWheelView extends IMWheelView {

    public JobStoreWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChangingListener(JobStoreIWheelChangedListener listener) {
        // The cast picks the UI components' listener overload; the wrapper passes this store wheel
        // on to the listener.
        super.addChangingListener((IOnWheelChangedListener) (wheel, oldValue, newValue) -> listener.onChanged(this, oldValue, newValue));
    }
}
