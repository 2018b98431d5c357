package com.dortefen.bangbang.uicomponents.actionsheets.doublelist;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dortefen.bangbang.uicomponents.actionsheets.ListSheetAdapter;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;

import java.util.List;

/**
 * Sheet with two lists side by side: a tap in the first tells onFirstResult (the screen then loads
 * the second list), a tap in the second tells onSecondResult.
 */
public class DoubleListActionSheet extends ViewActionSheet {

    private ListSheetAdapter mAdapter1;
    private ListSheetAdapter mAdapter2;
    private OnActionSheetListener mOnActionSheetListener;

    public DoubleListActionSheet(Context context) {
        super(context);
    }

    public DoubleListActionSheet(Context context, int style) {
        super(context, style);
    }

    public void setOnActionSheetListener(OnActionSheetListener listener) {
        mOnActionSheetListener = listener;
    }

    /**
     * Builds both lists once; every loader calls it, so the loaders can be called in any order.
     */
    private void initLists() {
        if (mAdapter1 != null) {
            return;
        }
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        ListView list1 = new ListView(mContext);
        ListView list2 = new ListView(mContext);
        mAdapter1 = new ListSheetAdapter(this);
        // Both adapters get their text through this sheet's display field, so the two lists share
        // one field name.
        mAdapter2 = new ListSheetAdapter(this);
        list1.setAdapter(mAdapter1);
        list2.setAdapter(mAdapter2);
        list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the first list; the second list keeps its marks until loadListData2
                // replaces its items.
                mAdapter1.select(position);
                if (mOnActionSheetListener != null) {
                    mOnActionSheetListener.onFirstResult(position);
                }
            }
        });
        list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter2.select(position);
                if (mOnActionSheetListener != null) {
                    mOnActionSheetListener.onSecondResult(position);
                }
            }
        });
        // Zero width with weight 1 gives each list an equal half.
        layout.addView(list1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        layout.addView(list2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        addView(layout);
    }

    public void loadListData1(List<?> list) {
        initLists();
        mAdapter1.setItems(list);
    }

    /**
     * Marks the row of the first list that the second list belongs to.
     */
    public void loadListData1(int selectedPosition) {
        initLists();
        mAdapter1.select(selectedPosition);
    }

    public void loadListData2(List<?> list) {
        initLists();
        // Replacing the items also clears the second list's marks.
        mAdapter2.setItems(list);
    }

    public interface OnActionSheetListener {
        void onFirstResult(int position);

        void onSecondResult(int position);
    }
}
