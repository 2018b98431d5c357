package com.dortefen.bangbang.uicomponents.actionsheets.mulitplebubble;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dortefen.bangbang.uicomponents.actionsheets.ListSheetAdapter;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;

import java.util.List;

/**
 * Sheet of items of which several can be chosen, up to a maximum; the complete button hands the
 * chosen positions to the listener.
 */
public class MultipleBubbleActionSheet extends ViewActionSheet {

    /**
     * By default at most three items can be chosen.
     */
    private int mChoiceMaxCount = 3;
    private ListSheetAdapter mAdapter;
    private OnActionSheetListener mOnActionSheetListener;

    public MultipleBubbleActionSheet(Context context) {
        super(context);
    }

    public MultipleBubbleActionSheet(Context context, int style) {
        super(context, style);
    }

    public void setChoiceMaxCount(int choiceMaxCount) {
        mChoiceMaxCount = choiceMaxCount;
    }

    public void setOnActionSheetListener(OnActionSheetListener listener) {
        mOnActionSheetListener = listener;
    }

    /**
     * Shows the items with those at the given positions chosen; the bubble text, if shown, is the
     * title.
     */
    public void loadListData(List<?> list, List<Integer> selectIndex, boolean isShowBubble, String bubbleText) {
        // The list and both listeners are set up on the first load only; later loads just replace
        // the items and marks.
        if (mAdapter == null) {
            ListView listView = new ListView(mContext);
            mAdapter = new ListSheetAdapter(this);
            listView.setAdapter(mAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A chosen item can always be let go; a new one only while fewer than the
                    // maximum are chosen. Taps past the cap do nothing and tell no one.
                    if (mAdapter.getSelected().contains(position) || mAdapter.getSelected().size() < mChoiceMaxCount) {
                        mAdapter.toggle(position);
                        if (mOnActionSheetListener != null) {
                            mOnActionSheetListener.onItemClick(position, mAdapter.getSelected().contains(position));
                        }
                    }
                }
            });
            addView(listView);
            showCompleteButton(true);
            setOnClickCompleteListener(new OnClickCompleteListener() {
                @Override
                public void onClickComplete(View view) {
                    if (mOnActionSheetListener != null) {
                        List<Integer> selected = mAdapter.getSelected();
                        // isSelectMax is true once the count reaches the cap, e.g. 3 of 3.
                        mOnActionSheetListener.onClickComplete(selected, selected.size() >= mChoiceMaxCount);
                    }
                }
            });
        }
        // setItems clears the marks first, so selectIndex is the whole selection rather than an
        // addition to the old one.
        mAdapter.setItems(list);
        if (selectIndex != null) {
            for (Integer index : selectIndex) {
                // toggle, not select: a position listed twice ends up unchosen, and the cap is not
                // checked here.
                mAdapter.toggle(index);
            }
        }
        if (isShowBubble) {
            // When isShowBubble is false, any earlier title stays.
            setTitle(bubbleText);
        }
    }

    public interface OnActionSheetListener {
        void onClickComplete(List<Integer> currentSelectlist, boolean isSelectMax);

        /**
         * An item was chosen (isSelected) or let go.
         */
        void onItemClick(int index, boolean isSelected);
    }
}
