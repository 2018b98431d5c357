package com.dortefen.bangbang.uicomponents.v2.adapter;

import java.util.List;

/**
 * The groups of a multi-choice filter, as given.
 */
public class BaseMutliFilterListData<T extends MutliFilterData> implements IMutliFilterListData {

    /**
     * The list is kept as given, not copied, so later changes to it show in getData.
     */
    private final List<T> mData;

    public BaseMutliFilterListData(List<T> data) {
        mData = data;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<MutliFilterData> getData() {
        // The cast is the same list, so callers must add only items of type T to it.
        return (List<MutliFilterData>) mData;
    }
}
