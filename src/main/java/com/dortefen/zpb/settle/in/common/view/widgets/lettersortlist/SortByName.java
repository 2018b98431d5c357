/*
 * Groups strings by the first letter of their pinyin. init turns each String item into a type-0
 * entity whose first letter comes from CharacterParser's pinyin, filtered by UIPinyinUtils. sort
 * orders the raw items in place with the comparator.
 */
package com.dortefen.zpb.settle.in.common.view.widgets.lettersortlist;

import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;
import com.dortefen.zpb.settle.in.common.view.widgets.UIPinyinUtils;
import com.dortefen.bangbang.uicomponents.sortlist.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * <br> Description:按名称排序
 */
public class SortByName<V> extends IMLetterStrategy<V> {

    @Override
    public List<LetterSortEntity> init(List<V> datas) {
        CharacterParser characterParser = CharacterParser.getInstance();
        List<LetterSortEntity> letterSortEntities = new ArrayList<>();
        for (V data : datas) {
            // Items that are not Strings are skipped, so the result can be shorter than datas.
            if (data instanceof String) {
                LetterSortEntity letterSort = new LetterSortEntity();
                letterSort.setType(0);
                letterSort.setContent((String) data);
                //汉字转换成拼音
                String pinyin = characterParser.getSelling((String) data);
                // Takes the upper-cased first character of the filtered pinyin; an empty pinyin
                // gives an empty key, which groups under "#".
                String sortString = pinyin.isEmpty() ? "" : UIPinyinUtils.filterPolyphonicCharacters(pinyin).substring(0, 1).toUpperCase(Locale.CHINA);
                // 正则判断首字母
                if (sortString.matches("[A-Z]")) {
                    letterSort.setFirstLetter(sortString.toUpperCase(Locale.CHINA));
                } else {
                    // Any key that is not a single letter A to Z, such as a digit or a symbol,
                    // gets "#".
                    letterSort.setFirstLetter("#");
                }
                letterSortEntities.add(letterSort);
            }
        }
        return letterSortEntities;
    }

    @Override
    public void sort(List<V> datas, Comparator comparator) {
        // Collections.sort is stable and sorts in place; a null comparator falls back to the
        // elements' natural order.
        Collections.sort(datas, comparator);
    }
}
