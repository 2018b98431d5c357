package com.dortefen.bangbang.uicomponents.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView laying its items out in one horizontal row.
 */
public class IMHorizontalRecyclerView extends RecyclerView {

    public IMHorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public IMHorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set in the constructor; setting another layout manager later ends the single row. Not
        // reversed, so items run from the start edge.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }
}
