/*
 * Orders LetterSortEntity rows by first letter with "#" last, and breaks ties by the China-locale
 * collation of each row's CharacterParser spelling.
 */
package com.dortefen.jobb.information.view.widgets.lettersortlist;

import com.dortefen.jobb.information.view.widgets.sortlist.CharacterParser;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class IMPinyinComparator implements Comparator<LetterSortEntity> {

    /**
     * Comparing "#" with "A" returns 1, so "#" sorts after it; two "#" rows, or two rows with the
     * same letter, fall through to comparing their spellings.
     */
    public int compare(LetterSortEntity o1, LetterSortEntity o2) {
        if (o2.getFirstLetter().equals("#") && !o1.getFirstLetter().equals("#")) {
            return -1;
        } else if (o1.getFirstLetter().equals("#") && !o2.getFirstLetter().equals("#")) {
            return 1;
        } else {
            int result = o1.getFirstLetter().compareTo(o2.getFirstLetter());
            if(result == 0){ // 当字母相等时再比较汉字。
                return compareWith(CharacterParser.getInstance().getSelling(o1.getContent()),CharacterParser.getInstance().getSelling(o2.getContent()));
            }
            return result;
        }
    }

    /**
     * Builds a China-locale Collator on each call and reduces its result to -1, 0 or 1.
     */
    public int compareWith(String obj1, String obj2) {
        Collator instance = Collator.getInstance(Locale.CHINA);
        if (instance.compare(obj1, obj2) < 0) {
            return -1;
        } else if (instance.compare(obj1, obj2) > 0) {
            return 1;
        } else {
            return 0;
        }
    }

}
