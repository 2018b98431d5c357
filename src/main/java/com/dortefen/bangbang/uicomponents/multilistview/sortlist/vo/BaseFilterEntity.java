package com.dortefen.bangbang.uicomponents.multilistview.sortlist.vo;

/**
 * A row of a sorted list: its name and the letter it sorts under.
 */
public interface BaseFilterEntity {

    String getmName();

    String getSortLetter();
}
