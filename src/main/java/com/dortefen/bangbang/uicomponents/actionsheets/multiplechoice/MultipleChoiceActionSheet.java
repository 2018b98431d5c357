package com.dortefen.bangbang.uicomponents.actionsheets.multiplechoice;

import android.content.Context;

import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;

import java.util.List;

/**
 * Sheet whose screen lists items that can each be chosen; the screen tells the listener each
 * change and the positions chosen on completion.
 */
public class MultipleChoiceActionSheet extends ViewActionSheet {

    private OnActionSheetListener mOnActionSheetListener;

    public MultipleChoiceActionSheet(Context context) {
        super(context);
    }

    public MultipleChoiceActionSheet(Context context, int style) {
        super(context, style);
    }

    public void setOnActionSheetListener(OnActionSheetListener listener) {
        mOnActionSheetListener = listener;
    }

    public interface OnActionSheetListener {
        void onItemClick(int position, boolean isSelected);

        void onClickComplete(List<Integer> selectPosition);
    }
}
