package com.dortefen.bangbang.uicomponents.actionsheets.singlelist;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dortefen.bangbang.uicomponents.actionsheets.ListSheetAdapter;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;

import java.util.List;

/**
 * Sheet with one list; the position tapped goes to the listener.
 */
public class SingleListActionSheet extends ViewActionSheet {

    private ListView mListView;
    private ListSheetAdapter mAdapter;
    private OnActionSheetListener mOnActionSheetListener;

    public SingleListActionSheet(Context context) {
        super(context);
    }

    public SingleListActionSheet(Context context, int style) {
        super(context, style);
    }

    public void setOnActionSheetListener(OnActionSheetListener listener) {
        mOnActionSheetListener = listener;
    }

    /**
     * Shows the items with the one at selectIndex marked and in view.
     */
    public void loadListData(List<?> list, int selectIndex) {
        // Created on the first load; later loads reuse the list and its click listener.
        if (mListView == null) {
            mListView = new ListView(mContext);
            mAdapter = new ListSheetAdapter(this);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // select() clears the others, so only one row is marked at a time.
                    mAdapter.select(position);
                    if (mOnActionSheetListener != null) {
                        mOnActionSheetListener.onItemClick(position);
                    }
                }
            });
            addView(mListView);
        }
        mAdapter.setItems(list);
        // A negative or out-of-range index, or a null list, leaves no row marked; -1 means no
        // choice.
        if (selectIndex >= 0 && list != null && selectIndex < list.size()) {
            mAdapter.select(selectIndex);
            // Scrolls the marked row into view.
            mListView.setSelection(selectIndex);
        }
    }

    public interface OnActionSheetListener {
        void onItemClick(int position);
    }
}
