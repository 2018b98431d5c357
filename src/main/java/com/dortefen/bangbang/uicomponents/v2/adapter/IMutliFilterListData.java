package com.dortefen.bangbang.uicomponents.v2.adapter;

import java.util.List;

/**
 * The groups a multi-choice filter shows.
 */
public interface IMutliFilterListData {

    /**
     * The list may be the implementation's own rather than a copy, as in BaseMutliFilterListData.
     */
    List<MutliFilterData> getData();
}
