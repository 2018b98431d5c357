package com.dortefen.bangbang.uicomponents.sortlist;

import com.dortefen.bangbang.uicomponents.utils.UIPinyinUtils;

/**
 * Turns Chinese characters into their pinyin, for sorting by initial.
 */
public class CharacterParser {

    /**
     * Holds no state, so the one instance can be shared.
     */
    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * The pinyin of each Chinese character, lower case and without tones; other characters stay
     * as they are.
     */
    public String getSelling(String chs) {
        // A null input gives an empty string instead of reaching the pinyin tool.
        return chs == null ? "" : UIPinyinUtils.getPinYin(chs);
    }
}
