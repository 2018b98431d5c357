package com.dortefen.client.module.boss.community.view.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The linear layout manager of the community lists.
 */
public class IMLinearLayoutManager extends LinearLayoutManager {

    /**
     * Adds nothing; the arguments go straight to LinearLayoutManager.
     */
    public IMLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
