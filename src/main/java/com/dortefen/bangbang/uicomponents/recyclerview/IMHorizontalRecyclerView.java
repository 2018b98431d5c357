package com.dortefen.bangbang.uicomponents.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal RecyclerView.
 */
public class IMHorizontalRecyclerView extends RecyclerView {
    public IMHorizontalRecyclerView(Context context) {
        super(context);
    }

    public IMHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
