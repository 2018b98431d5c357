package com.dortefen.bangbang.uicomponents.v2.adapter;

import java.util.List;

/**
 * Told the groups of a multi-choice filter, with their labels' choices, when it is confirmed.
 */
public interface IMutliFilterListener {

    /**
     * Each group carries its labels' choices as they stand on confirm.
     */
    void onConfirmClick(List<MutliFilterData> selectDatas);
}
