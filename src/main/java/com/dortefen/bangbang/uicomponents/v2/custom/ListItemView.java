package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A column of rows that its ViewAdapter builds all at once (no scrolling, no recycling); a row can
 * be rebuilt alone with updateView.
 */
public class ListItemView extends LinearLayout {

    private ViewAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    public ListItemView(Context context) {
        this(context, null);
    }

    public ListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ViewAdapter adapter) {
        mAdapter = adapter;
        // An adapter serves one view: set on another, its updates go there.
        adapter.mListItemView = this;
        // Builds the rows at once, replacing any rows already shown.
        adapter.updateAll();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Removes all rows and builds each again from the adapter, so this costs one getView per row.
     */
    void rebuild() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View view = mAdapter.getView(i, this);
            // Each row keeps its own index for the click.
            final int position = i;
            // Replaces any click listener getView set on the row itself.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            addView(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Builds the rows of a ListItemView.
     */
    public abstract static class ViewAdapter {

        private ListItemView mListItemView;

        public abstract int getCount();

        public abstract Object getItem(int position);

        public abstract View getView(int position, android.view.ViewGroup parent);

        /**
         * Refreshes the row at this index in place (see getUpdateView).
         */
        public abstract void updateView(int index);

        /**
         * The row shown at this index.
         */
        public View getUpdateView(int index) {
            // Null before setAdapter, or when index is out of range.
            return mListItemView == null ? null : mListItemView.getChildAt(index);
        }

        /**
         * Builds all rows again.
         */
        public void updateAll() {
            // Before setAdapter this does nothing; setAdapter builds the rows then.
            if (mListItemView != null) {
                mListItemView.rebuild();
            }
        }
    }
}
