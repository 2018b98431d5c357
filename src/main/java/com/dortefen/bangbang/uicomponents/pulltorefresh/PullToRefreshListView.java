package com.dortefen.bangbang.uicomponents.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.dortefen.bangbang.uicomponents.IMListView;

/**
 * Pull-to-refresh around an IMListView; it also tells a scroll listener whether the list scrolls
 * up or down.
 */
public class PullToRefreshListView extends PullToRefreshBase<IMListView> {

    private AbsListView.OnScrollListener mOnScrollListener;
    private scrollDirectionListener mScrollListener;
    /**
     * Row position and top from the last scroll callback; both start at 0, so the first report
     * compares with row 0 at top 0.
     */
    private int mLastFirstVisible;
    private int mLastTop;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    protected IMListView createRefreshableView(Context context, AttributeSet attrs) {
        IMListView listView = new IMListView(context);
        listView.setId(android.R.id.list);
        // This is the list's own scroll listener; a listener set on this view is forwarded.
        // Setting one on the list directly replaces this and stops direction reports.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                notifyDirection(view, firstVisibleItem);
            }
        });
        return listView;
    }

    private void notifyDirection(AbsListView view, int firstVisibleItem) {
        // With no rows there is nothing to measure: nothing is reported and the last values stay.
        if (mScrollListener == null || view.getChildCount() == 0) {
            return;
        }
        int top = view.getChildAt(0).getTop();
        // Up means the content moves up: a later first row, or the same row with a higher top.
        if (firstVisibleItem > mLastFirstVisible || (firstVisibleItem == mLastFirstVisible && top < mLastTop)) {
            mScrollListener.onScrollUp();
        } else if (firstVisibleItem < mLastFirstVisible || top > mLastTop) {
            mScrollListener.onScrollDown();
        }
        // Positive when the first row moved up: a top from 0 to -30 gives 30. Sent even when
        // neither direction was reported.
        mScrollListener.onScrolled(mLastTop - top);
        mLastFirstVisible = firstVisibleItem;
        mLastTop = top;
    }

    @Override
    protected boolean isReadyForPullStart() {
        IMListView list = getRefreshableView();
        // An empty list counts as both at its start and at its end, so either pull can begin.
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        // The first row must sit wholly below the top padding, not be partly scrolled away.
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        IMListView list = getRefreshableView();
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        // The last row must be shown whole, above the bottom padding.
        return list.getLastVisiblePosition() == list.getCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    public IMListView getMListView() {
        return getRefreshableView();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        getRefreshableView().setOnItemLongClickListener(listener);
    }

    public void setScrollListener(scrollDirectionListener listener) {
        mScrollListener = listener;
    }

    /**
     * Told the direction the list scrolls in, and by how many pixels its first row moved.
     */
    public interface scrollDirectionListener {
        void onScrollUp();

        void onScrollDown();

        void onScrolled(int offset);
    }
}
