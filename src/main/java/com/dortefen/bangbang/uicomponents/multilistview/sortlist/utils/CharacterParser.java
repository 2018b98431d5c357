package com.dortefen.bangbang.uicomponents.multilistview.sortlist.utils;

/**
 * The library's pinyin parser, under the name the sort utilities use.
 */
public class CharacterParser extends com.dortefen.bangbang.uicomponents.sortlist.CharacterParser {
}
