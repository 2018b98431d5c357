/*
 * Orders entities by sort letter with "#" always last. Ties are broken by comparing the names
 * converted through CharacterParser.getSelling under a Chinese-locale collator.
 */
package com.dortefen.bangbang.uicomponents.multilistview.sortlist.utils;

import com.dortefen.bangbang.uicomponents.multilistview.sortlist.vo.BaseFilterEntity;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class PinyinComparator implements Comparator<BaseFilterEntity> {

    @Override
    public int compare(BaseFilterEntity entity, BaseFilterEntity entity2) {
        int ret = 0;
        // Any pair with exactly one "#" is decided here, before the letters are compared.
        if (entity2.getSortLetter().equals("#") && !entity.getSortLetter().equals("#")) {
            return -1;
        } else if (entity.getSortLetter().equals("#") && !entity2.getSortLetter().equals("#")) {
            return 1;
        }

        // Plain String comparison by character code, so "A" precedes "B"; two "#" entries also
        // land here and tie.
        ret = entity.getSortLetter().compareTo(entity2.getSortLetter());
        if (ret == 0) {
            ret = compareWith(CharacterParser.getInstance().getSelling(entity.getmName()), CharacterParser.getInstance().getSelling(entity2.getmName()));
        }

        return ret;
    }

    /**
     * 自定义compareTo的字符比较规则
     *
     * @param s1
     * @param s2
     * @return
     */
    public int compareWith(String s1, String s2) {
        // A new collator is obtained on each call, and its result is reduced to -1, 0 or 1.
        Collator instance = Collator.getInstance(Locale.CHINA);
        if(instance.compare(s1, s2) < 0) {
            return -1;
        } else if(instance.compare(s1, s2) > 0) {
            return 1;
        } else {
            return 0;
        }
    }
}
