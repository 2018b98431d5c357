package com.dortefen.bangbang.uicomponents.expandablecellview.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.flowabletaglayout.FlowLayout;

/**
 * Rows of tags that an adapter makes; the rows follow the adapter's changes.
 */
public class IMGroupAutoBreakView extends FlowLayout {

    private BaseAdapter mAdapter;
    /**
     * Any adapter change rebuilds every child. getView always gets a null convertView, so no view
     * is reused.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public IMGroupAutoBreakView(Context context) {
        super(context);
    }

    public IMGroupAutoBreakView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMGroupAutoBreakView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregister from the old adapter so its changes no longer rebuild this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        // With a null adapter the view is left empty.
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            addView(mAdapter.getView(i, null, this));
        }
    }
}
