package com.dortefen.bangbang.uicomponents.v2.adapter;

public class FilterDoubleListViewData<T> {
}
