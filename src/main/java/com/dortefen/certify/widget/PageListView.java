package com.dortefen.certify.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that loads page after page: when its end shows and more items may come, its listener is
 * asked for the next page. A footer shows the loading state or a message.
 */
public class PageListView extends ListView {

    public interface PagingListener {
        void onLoadMore();
    }

    /** The adapter of a paged list: the pages' items, in order. */
    public abstract static class PagingAdapter<T> extends BaseAdapter {
        /**
         * Pages are only appended, never removed here.
         */
        private final List<T> items = new ArrayList<T>();

        public void addItems(List<T> newItems) {
            if (newItems != null) {
                items.addAll(newItems);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public T getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position.
            return position;
        }
    }

    private PagingListener pagingListener;
    private boolean loading;
    private boolean hasMoreItems = true;
    private TextView footer;

    public PageListView(Context context) {
        super(context);
        init(context);
    }

    public PageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        // The footer is not selectable but counts in totalItemCount. The end is therefore reached
        // when the footer shows, and an empty list asks for a page as soon as it is laid out.
        addFooterView(footer, null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll fires on every scroll and layout, and loading is the only guard. The
                // listener must call setIsLoading(true) before returning, or it is asked again.
                if (pagingListener != null && hasMoreItems && !loading
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    pagingListener.onLoadMore();
                }
            }
        });
    }

    public void setPagingableListener(PagingListener listener) {
        this.pagingListener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setIsLoading(boolean loading) {
        this.loading = loading;
        // Ending a load also clears a message set by setText.
        footer.setText(loading ? "加载中..." : "");
    }

    public void setHasMoreItems(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
        // Setting it back to true later does not restore any text.
        if (!hasMoreItems) {
            footer.setText("");
        }
    }

    /** A message in the footer, e.g. a failed load that a tap retries. */
    public void setText(String text) {
        // Does not change loading. The text stays until setIsLoading or setHasMoreItems(false)
        // replaces it.
        footer.setText(text);
    }
}
