package com.dortefen.bangbang.uicomponents.actionsheets.multiplechoice;

import android.content.Context;

import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet whose screen lists items that can each be chosen; the screen tells its listener each
 * change and the positions chosen on completion. The sheet itself records no choice, so
 * getCurrentSelectIndex is empty.
 */
public class MultipleChoiceActionSheet extends ViewActionSheet {

    public MultipleChoiceActionSheet(Context context) {
        super(context);
    }

    public MultipleChoiceActionSheet(Context context, int style) {
        super(context, style);
    }

    /**
     * The positions chosen in the sheet.
     */
    public List<Integer> getCurrentSelectIndex() {
        // A new empty list on each call, so the caller may change it.
        return new ArrayList<>();
    }

    /**
     * Nothing in this class calls these; the screen's list does.
     */
    public interface OnActionSheetListener {
        void onItemClick(int position, boolean isSelected);

        void onClickComplete(List<Integer> selectPosition);
    }
}
