package com.dortefen.wchat.logic;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * IView over a RecyclerView with a LinearLayoutManager. A RecyclerView has no header rows of its
 * own, so the subclass tells how many its adapter puts first and last.
 */
public abstract class RecyclerViewBridge implements IView {
    private final RecyclerView recyclerView;

    public RecyclerViewBridge(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void refresh() {
        // Without an adapter there is nothing to redraw.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public ViewGroup getRealView() {
        return recyclerView;
    }

    private LinearLayoutManager layoutManager() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Any other layout manager gives null, and the callers below fall back.
        return manager instanceof LinearLayoutManager ? (LinearLayoutManager) manager : null;
    }

    @Override
    public int getFirstVisiblePosition() {
        LinearLayoutManager manager = layoutManager();
        // NO_POSITION (-1) when the layout manager is not a LinearLayoutManager.
        return manager == null ? RecyclerView.NO_POSITION : manager.findFirstVisibleItemPosition();
    }

    @Override
    public int getLastVisiblePosition() {
        LinearLayoutManager manager = layoutManager();
        return manager == null ? RecyclerView.NO_POSITION : manager.findLastVisibleItemPosition();
    }

    @Override
    public void setSelectionFromTop(int position, int y) {
        LinearLayoutManager manager = layoutManager();
        if (manager != null) {
            // Only a LinearLayoutManager takes the offset; otherwise the row is only scrolled into
            // view and y is ignored.
            manager.scrollToPositionWithOffset(position, y);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        recyclerView.smoothScrollToPosition(position);
    }

    @Override
    public void stopScroll() {
        recyclerView.stopScroll();
    }
}
