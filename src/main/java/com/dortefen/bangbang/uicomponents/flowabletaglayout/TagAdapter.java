package com.dortefen.bangbang.uicomponents.flowabletaglayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of a TagFlowLayout: the data, the view of each, and which start selected.
 */
public abstract class TagAdapter<T> {

    /**
     * The list is held as passed. A null list counts as zero tags for getCount.
     */
    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * The tags at these positions start selected.
     */
    public void setSelectedList(int... positions) {
        // Replaces earlier positions. Read only when TagFlowLayout.setAdapter runs, so later calls
        // do not change tags already shown.
        mCheckedPosList.clear();
        for (int position : positions) {
            mCheckedPosList.add(position);
        }
    }

    public void setSelectedList(Set<Integer> positions) {
        mCheckedPosList.clear();
        if (positions != null) {
            mCheckedPosList.addAll(positions);
        }
    }

    /**
     * Returns the set itself, not a copy.
     */
    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }
}
