package com.dortefen.wchat.logic;

import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

/**
 * IView over a ListView.
 */
public class ListViewBridge implements IView {
    private final ListView listView;

    public ListViewBridge(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void refresh() {
        Adapter adapter = listView.getAdapter();
        // With headers or footers the ListView wraps the adapter, and the wrapper is no
        // BaseAdapter, so the wrapped adapter is notified.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // An adapter that is not a BaseAdapter is not refreshed.
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public ViewGroup getRealView() {
        return listView;
    }

    @Override
    public int getFirstVisiblePosition() {
        return listView.getFirstVisiblePosition();
    }

    @Override
    public int getLastVisiblePosition() {
        return listView.getLastVisiblePosition();
    }

    @Override
    public int getHeaderViewsCount() {
        return listView.getHeaderViewsCount();
    }

    @Override
    public int getFooterViewsCount() {
        return listView.getFooterViewsCount();
    }

    @Override
    public void setSelectionFromTop(int position, int y) {
        // position counts the header rows, as ListView positions do.
        listView.setSelectionFromTop(position, y);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        listView.smoothScrollToPosition(position);
    }

    @Override
    public void stopScroll() {
        // a zero-length smooth scroll ends a running fling
        listView.smoothScrollBy(0, 0);
    }
}
