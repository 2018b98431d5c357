/*
 * Extends RecyclerView so layout, spacing, height and data can be driven by calls with simple
 * arguments. The layout methods install a linear or grid layout manager, and the decoration
 * methods add or replace a grid spacing decoration given in dp. Protocol strings for a whole
 * refresh or for one item go to RecyclerViewAdapterProtocolParser, but only when the current
 * adapter is a RecyclerViewAdapter. Both state-restore paths catch exceptions from the superclass
 * and do not rethrow them.
 */
package com.dortefen.job.dynamicupdate.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.job.dynamicupdate.utils.DUDensityUtil;
import com.dortefen.job.dynamicupdate.view.recyclerviewadapter.RecyclerViewAdapter;
import com.dortefen.job.dynamicupdate.view.recyclerviewadapter.RecyclerViewAdapterProtocolParser;
import com.dortefen.job.dynamicupdate.view.recyclerviewadapter.RecyclerViewAdapterRefreshInterface;
import com.dortefen.job.dynamicupdate.view.recyclerviewadapter.RecyclerViewAdapterRefreshItemInterface;

public class DuRecyclerView extends RecyclerView implements RecyclerViewAdapterRefreshInterface, RecyclerViewAdapterRefreshItemInterface{

    private static String TAG = "DuRecyclerView";

    public DuRecyclerView(Context context) {
        super(context);
    }

    public DuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DuRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Splits one spacing value across the columns of a grid so every cell gets the same total
     * horizontal inset. It assumes items fill columns left to right in adapter order, so the
     * column is position % spanCount. The divisions are integer, so each part is truncated.
     */
    private static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With edges, spanCount 3 and spacing 30: column 0 gets left 30 and right 10,
                // column 1 gets 20 and 20, and column 2 gets 10 and 30. The gaps between cells
                // (10+20 and 20+10) then equal the outer edges of 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing, while every row gets bottom spacing, so
                // rows are separated by exactly one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spanCount 3 and spacing 30 give column 0 left 0 and right 20,
                // column 1 10 and 10, and column 2 20 and 0. The outer edges are 0 and each inner
                // gap is 30; only rows after the first get top spacing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Adds a grid decoration on top of any already present, with spacing passed through
     * DUDensityUtil.dip2px. Calling it twice stacks the insets.
     */
    public void addItemDecoration(int spanCount, float spacing, boolean includeEdge) {
        if(getContext() == null)return;
        addItemDecoration(new GridSpacingItemDecoration(spanCount, DUDensityUtil.dip2px(getContext(), spacing), includeEdge));
    }

    /**
     * Removes every existing decoration first, so repeated calls leave exactly one grid decoration
     * instead of stacking.
     */
    public void setItemDecoration(int spanCount, float spacing, boolean includeEdge) {
        if(getContext() == null)return;
        int count = getItemDecorationCount();
        // remove from the end so indices stay valid while the list shrinks
        for (int i = count - 1; i >= 0; i--) {
            removeItemDecorationAt(i);
        }
        addItemDecoration(new GridSpacingItemDecoration(spanCount, DUDensityUtil.dip2px(getContext(), spacing), includeEdge));
    }

    /**
     * Accepts a positive pixel height or the WRAP_CONTENT or MATCH_PARENT constants. Zero and
     * other negative values leave the height as it was, but setLayoutParams still runs. Without
     * layout params nothing happens.
     */
    public void setViewHeight(int height){
        LogProxy.d(TAG, "setViewHeight: " + height);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if(layoutParams == null)return;
        if(height > 0){
            layoutParams.height = height;
        }else if(height == ViewGroup.LayoutParams.WRAP_CONTENT){
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else if(height == ViewGroup.LayoutParams.MATCH_PARENT){
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        setLayoutParams(layoutParams);
    }

    /**
     * If restoring the saved hierarchy throws, the entry under this view's id is removed from the
     * container and the exception is dropped.
     */
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        try{
            super.dispatchRestoreInstanceState(container);
        }catch (Exception e){
            try{
                container.remove(getId());
            }catch (Exception e1){
            }
        }
    }

    /**
     * Exceptions from the superclass restore are caught and not rethrown, so the view keeps its
     * current scroll and layout state.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        try{
            super.onRestoreInstanceState(state);
        }catch (Exception e){
            int switchId = getId();
            String recyclerName = "[NPE]";
            if(state != null) {
                recyclerName = state.toString();
            }
        }
    }

    /**
     * Forwards protocol and transNull only when an adapter is set and is a RecyclerViewAdapter;
     * for any other adapter the call does nothing.
     */
    @Override
    public void refreshData(String protocol, boolean transNull) {
        Adapter adapter = getAdapter();
        if(adapter == null)return;
        if(adapter instanceof RecyclerViewAdapter){
            RecyclerViewAdapterProtocolParser.refresh(protocol, (RecyclerViewAdapter) getAdapter(), transNull);
        }
    }

    /**
     * Uses the same adapter guard as refreshData and passes the item index and its data string to
     * the parser.
     */
    @Override
    public void refreshItem(int itemNum, String itemData) {
        Adapter adapter = getAdapter();
        if(adapter == null)
            return;
        if(adapter instanceof RecyclerViewAdapter){
            RecyclerViewAdapterProtocolParser.refreshItem(itemNum, itemData, (RecyclerViewAdapter) getAdapter());
        }
    }

    /**
     * Installs a non-reversed LinearLayoutManager, vertical when isVertical is true and horizontal
     * otherwise.
     */
    public void setLayoutManager(boolean isVertical) {
        if(getContext() == null)return;
        setLayoutManager(isVertical ? new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) : new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

    /**
     * A spanCount of zero or less is ignored, since a grid needs at least one span. The installed
     * manager reports that it cannot scroll vertically.
     */
    public void setGridLayoutManager(int spanCount){
        if(getContext() == null || spanCount <= 0)return;
        LogProxy.d(TAG, "setGridLayoutManager: ");
        setLayoutManager(new GridLayoutManager(getContext(), spanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        } );
    }

    /**
     * Once a non-null adapter is attached, notifyDataSetChanged makes it bind its current data;
     * passing null just detaches the adapter.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        LogProxy.d(TAG, "setAdapter: ");
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
