/*
 * Letter-sort strategy for names: init turns each String item into a LetterSortEntity of type 0.
 * The entity holds the name and an uppercase first letter taken from its pinyin after polyphonic
 * filtering. sort orders the original list with the given comparator.
 */
package com.dortefen.zpb.storemrg.view.widgets;

import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;
import com.dortefen.bangbang.uicomponents.sortlist.CharacterParser;
import com.dortefen.bangbang.uicomponents.utils.UIPinyinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SortByName<V> extends IMLetterStrategy<V> {

    @Override
    protected List<LetterSortEntity> init(List<V> origin) {
        CharacterParser parser = CharacterParser.getInstance();
        List<LetterSortEntity> letterSortEntities = new ArrayList<>();
        // Items that are not Strings are skipped, so the result can be shorter than origin.
        for (V v: origin) {
            if (v instanceof String) {
                LetterSortEntity letterSortEntity = new LetterSortEntity();
                String name = (String) v;
                letterSortEntity.setType(0);
                letterSortEntity.setContent(name);
                //获取名字的拼音
                String pinyin = parser.getSelling(name);
                //过滤多音字
                pinyin = UIPinyinUtils.filterPolyphonicCharacters(pinyin);
                //获取拼音首字母
                String letter = pinyin.isEmpty() ? "" : pinyin.substring(0, 1).toUpperCase(Locale.CHINA);
                // Anything other than a single A–Z letter, including the empty letter from an
                // empty pinyin, is grouped under "#".
                if (letter.matches("[A-Z]")) {
                    letterSortEntity.setFirstLetter(letter.toUpperCase(Locale.CHINA));
                } else {
                    letterSortEntity.setFirstLetter("#");
                }
                letterSortEntities.add(letterSortEntity);
            }
        }
        return letterSortEntities;
    }

    @Override
    protected void sort(List<V> origin, Comparator comparator) {
        // Reorders origin in place, leaving the list built by init untouched; a null comparator
        // means natural ordering.
        Collections.sort(origin, comparator);
    }

}
