package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * View drawing a wave.
 */
public class IMWaveView extends View {
    public IMWaveView(Context context) {
        super(context);
    }

    public IMWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
