package com.dortefen.bangbang.uicomponents.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView fading its edges.
 */
public class GradientRecyclerView extends RecyclerView {
    public GradientRecyclerView(Context context) {
        super(context);
    }

    public GradientRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
