package com.dortefen.bangbang.uicomponents.custom.lettersortlist;

import com.dortefen.bangbang.uicomponents.sortlist.CharacterParser;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders rows by first letter, "#" last; within a letter, by pinyin.
 */
public class IMPinyinComparator implements Comparator<LetterSortEntity> {

    @Override
    public int compare(LetterSortEntity o1, LetterSortEntity o2) {
        // "#" goes after every letter, even though it comes first in character order.
        boolean other1 = "#".equals(o1.getFirstLetter());
        boolean other2 = "#".equals(o2.getFirstLetter());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        // Single letters compare by character, so "A" sorts before "B".
        int result = o1.getFirstLetter().compareTo(o2.getFirstLetter());
        if (result == 0) {
            CharacterParser parser = CharacterParser.getInstance();
            // Within one letter, the pinyin of the contents is compared with the Chinese-locale
            // collator.
            return Collator.getInstance(Locale.CHINA).compare(parser.getSelling(o1.getContent()),
                    parser.getSelling(o2.getContent()));
        }
        return result;
    }
}
