/*
 * Turns strings into LetterSortEntity rows keyed by the first letter of their pinyin, and sorts
 * with the comparator the caller supplies.
 */
package com.dortefen.jobb.information.view.widgets.lettersortlist;

import com.dortefen.jobb.information.utils.UIPinyinUtils;
import com.dortefen.jobb.information.view.widgets.sortlist.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SortByName<V> extends IMLetterStrategy<V>{

    @Override
    public List<LetterSortEntity> init(List<V> data) {
        CharacterParser characterParser = CharacterParser.getInstance();
        List<LetterSortEntity> result = new ArrayList<>();
        for (V v : data){
            if(v instanceof String){
                LetterSortEntity letterSort = new LetterSortEntity();
                String value = (String) v;
                letterSort.setType(0);
                letterSort.setContent(value);
                String pinyin = characterParser.getSelling(value);
                pinyin = UIPinyinUtils.filterPolyphonicCharacters(pinyin);
                // An empty pinyin yields an empty key, which groups under "#".
                String sortKey = pinyin.isEmpty() ? "" : pinyin.substring(0, 1).toUpperCase(Locale.CHINA);
                if (sortKey.matches("[A-Z]")) {
                    letterSort.setFirstLetter(sortKey.toUpperCase(Locale.CHINA));
                } else {
                    letterSort.setFirstLetter("#");
                }
                result.add(letterSort);
            }
        }
        return result;
    }

    @Override
    public void sort(List<V> sortList, Comparator comparator) {
        Collections.sort(sortList, comparator);
    }
}
