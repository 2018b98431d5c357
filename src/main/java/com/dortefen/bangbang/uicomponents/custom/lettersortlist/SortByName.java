package com.dortefen.bangbang.uicomponents.custom.lettersortlist;

import com.dortefen.bangbang.uicomponents.sortlist.CharacterParser;
import com.dortefen.bangbang.uicomponents.utils.UIPinyinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Sorts names by the initial of their pinyin; a name not starting with a letter goes under "#".
 */
public class SortByName<V> extends IMLetterStrategy<V> {

    @Override
    public List<LetterSortEntity> init(List<V> data) {
        CharacterParser parser = CharacterParser.getInstance();
        List<LetterSortEntity> result = new ArrayList<>();
        for (V v : data) {
            // Only non-empty strings become rows; all other items are dropped.
            if (v instanceof String && ((String) v).length() > 0) {
                String value = (String) v;
                LetterSortEntity entity = new LetterSortEntity();
                entity.setType(0);
                entity.setContent(value);
                String pinyin = UIPinyinUtils.filterPolyphonicCharacters(parser.getSelling(value));
                // First character of the pinyin, upper-cased in the Chinese locale; the pinyin
                // must not be empty.
                String sortKey = pinyin.substring(0, 1).toUpperCase(Locale.CHINA);
                // A key such as "Z" is kept; a key such as "3" gives "#".
                entity.setFirstLetter(sortKey.matches("[A-Z]") ? sortKey : "#");
                result.add(entity);
            }
        }
        return result;
    }

    @Override
    public void sort(List<LetterSortEntity> sortList, Comparator<LetterSortEntity> comparator) {
        // Sorting groups equal first letters, so format adds one header per letter.
        Collections.sort(sortList, comparator);
    }
}
