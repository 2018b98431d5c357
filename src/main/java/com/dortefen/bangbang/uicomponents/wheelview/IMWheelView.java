package com.dortefen.bangbang.uicomponents.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dortefen.bangbang.uicomponents.wheelview.adapters.AbstractWheelAdapter;
import com.dortefen.bangbang.uicomponents.wheelview.listener.IOnWheelChangedListener;
import com.dortefen.bangbang.uicomponents.wheelview.listener.IOnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: a column of its adapter's items, the current one in the middle row. Dragging up or
 * down by a row's height moves the current item by one.
 */
public class IMWheelView extends LinearLayout {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private AbstractWheelAdapter mAdapter;
    private int mCurrentItem;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    private final int mItemHeight;
    private final List<IOnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<IOnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private float mLastY;
    private float mDragged;
    private boolean mScrolling;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (mAdapter != null && mCurrentItem >= mAdapter.getItemsCount()) {
                mCurrentItem = Math.max(0, mAdapter.getItemsCount() - 1);
            }
            rebuild();
        }
    };

    public IMWheelView(Context context) {
        this(context, null);
    }

    public IMWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mItemHeight = (int) (40 * getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        if (mAdapter != null && mCurrentItem >= mAdapter.getItemsCount()) {
            mCurrentItem = Math.max(0, mAdapter.getItemsCount() - 1);
        }
        rebuild();
    }

    public AbstractWheelAdapter getViewAdapter() {
        return mAdapter;
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, mAdapter.getItemsCount() - 1));
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            rebuild();
            notifyChanged(old, index);
        }
    }

    public void addChangingListener(IOnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(IOnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    protected void notifyChanged(int oldValue, int newValue) {
        for (IOnWheelChangedListener listener : mChangingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyScrollingStarted() {
        for (IOnWheelScrollListener listener : mScrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingFinished(boolean changed) {
        for (IOnWheelScrollListener listener : mScrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    private void rebuild() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int half = mVisibleItems / 2;
        for (int i = mCurrentItem - half; i <= mCurrentItem + half; i++) {
            View item = i >= 0 && i < mAdapter.getItemsCount() ? mAdapter.getItem(i, null, this)
                    : mAdapter.getEmptyItem(null, this);
            FrameLayout cell = new FrameLayout(getContext());
            if (item != null) {
                if (item.getParent() != null) {
                    ((android.view.ViewGroup) item.getParent()).removeView(item);
                }
                cell.addView(item, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            cell.setAlpha(i == mCurrentItem ? 1f : 0.5f);
            addView(cell, new LayoutParams(LayoutParams.MATCH_PARENT, mItemHeight));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mAdapter == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mDragged = 0;
                mScrolling = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragged += event.getY() - mLastY;
                mLastY = event.getY();
                while (Math.abs(mDragged) >= mItemHeight) {
                    if (!mScrolling) {
                        mScrolling = true;
                        notifyScrollingStarted();
                    }
                    int step = mDragged > 0 ? -1 : 1;
                    mDragged += step * mItemHeight;
                    setCurrentItem(mCurrentItem + step);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                notifyScrollingFinished(mScrolling);
                mScrolling = false;
                return true;
            default:
                return true;
        }
    }
}
