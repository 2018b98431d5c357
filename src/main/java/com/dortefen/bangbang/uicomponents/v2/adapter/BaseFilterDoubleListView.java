package com.dortefen.bangbang.uicomponents.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level filter list side by side. A tap on a first-level item shows its second level (found by
 * the item's filter field); when it has none, or once a second-level item is tapped, the choice
 * goes to the listener. The rows show each item's display field.
 */
public class BaseFilterDoubleListView<T> extends LinearLayout {

    private final ItemAdapter mFirstAdapter = new ItemAdapter();
    private final ItemAdapter mSecondAdapter = new ItemAdapter();
    private FilterDoubleListViewData<T> mListsData;
    /**
     * Replaced on every first-level click. A second-level click fills in the same object, so the
     * listener sees both levels in one instance.
     */
    private DoubleListSelectedData<T> mSelected = new DoubleListSelectedData<>();
    private IFilterDoubleListerListener<T> mListener;
    private String mDisplayField;
    private String mFilterField;

    public BaseFilterDoubleListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xFFFFFFFF);
        ListView first = new ListView(context);
        ListView second = new ListView(context);
        second.setBackgroundColor(0xFFF8F8F8);
        first.setAdapter(mFirstAdapter);
        second.setAdapter(mSecondAdapter);
        addView(first, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(second, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        first.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onFirstClick(position);
            }
        });
        second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first-level choice stays as set by the last first-level click. Second-level
                // items exist only after such a click.
                mSecondAdapter.select(position);
                mSelected.setSecondData(mSecondAdapter.mItems.get(position));
                if (mListener != null) {
                    mListener.callback(mSelected);
                }
            }
        });
    }

    private void onFirstClick(int position) {
        mFirstAdapter.select(position);
        T item = mFirstAdapter.mItems.get(position);
        // A fresh object, so an earlier second-level choice does not carry over to the new
        // first-level item.
        mSelected = new DoubleListSelectedData<>();
        mSelected.setFirstData(item);
        if (mListener != null) {
            mListener.firstListOnclick(mSelected, position);
        }
        // The second level is looked up by the value of the item's filter field. A null map or no
        // entry gives an empty list.
        List<T> second = mListsData == null || mListsData.getSecondDataList() == null ? null
                : mListsData.getSecondDataList().get(ViewActionSheet.fieldValue(item, mFilterField));
        mSecondAdapter.setItems(second);
        // An item without a second level is a final choice. Otherwise the callback waits for a
        // second-level tap.
        if ((second == null || second.isEmpty()) && mListener != null) {
            mListener.callback(mSelected);
        }
    }

    public void setDisplayField(String displayField) {
        mDisplayField = displayField;
    }

    public void setFilterField(String filterField) {
        mFilterField = filterField;
    }

    public void setListener(IFilterDoubleListerListener<T> listener) {
        mListener = listener;
    }

    public void setListsData(FilterDoubleListViewData<T> listsData) {
        mListsData = listsData;
        // listsData must not be null. Loading new data always empties the second level.
        mFirstAdapter.setItems(listsData.getFirstListData());
        mSecondAdapter.setItems(null);
    }

    /**
     * Forgets the choice and the second level shown.
     */
    public void clear() {
        mSelected = new DoubleListSelectedData<>();
        // -1 matches no row, so nothing is highlighted; the first-level items stay.
        mFirstAdapter.select(-1);
        mSecondAdapter.setItems(null);
    }

    private class ItemAdapter extends BaseAdapter {
        private List<T> mItems = new ArrayList<>();
        private int mSelectedPosition = -1;

        void setItems(List<T> items) {
            mItems = items == null ? new ArrayList<T>() : items;
            // New items always start with nothing highlighted.
            mSelectedPosition = -1;
            notifyDataSetChanged();
        }

        void select(int position) {
            mSelectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_action_sheet_item, parent, false);
            }
            // The item layout's root must be a TextView, because recycled rows are cast to it.
            TextView tv = (TextView) convertView;
            tv.setText(ViewActionSheet.fieldValue(mItems.get(position), mDisplayField));
            tv.setSelected(position == mSelectedPosition);
            tv.setTextColor(position == mSelectedPosition ? 0xFFFF704F : 0xFF333333);
            return tv;
        }
    }
}
