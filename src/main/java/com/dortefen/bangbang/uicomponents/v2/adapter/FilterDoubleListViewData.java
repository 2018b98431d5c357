package com.dortefen.bangbang.uicomponents.v2.adapter;

import java.util.List;
import java.util.Map;

/**
 * The items of a two-level list: the first level, and the second level of each first item by its
 * key (the value of the list's filter field); a third level likewise by second item.
 */
public class FilterDoubleListViewData<T> {

    private List<T> firstListData;
    /**
     * Keyed by the filter-field value of a first-level item; a key with no entry gives null, so
     * that item has no second level.
     */
    private Map<String, List<T>> secondDataList;
    /**
     * Keyed likewise by the filter-field value of a second-level item.
     */
    private Map<String, List<T>> thirdDataList;

    public List<T> getFirstListData() {
        return firstListData;
    }

    public void setFirstListData(List<T> firstListData) {
        this.firstListData = firstListData;
    }

    public Map<String, List<T>> getSecondDataList() {
        return secondDataList;
    }

    public void setSecondDataList(Map<String, List<T>> secondDataList) {
        this.secondDataList = secondDataList;
    }

    public Map<String, List<T>> getThirdDataList() {
        return thirdDataList;
    }

    public void setThirdDataList(Map<String, List<T>> thirdDataList) {
        this.thirdDataList = thirdDataList;
    }
}
