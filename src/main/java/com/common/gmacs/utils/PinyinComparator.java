/*
 * Orders Sortable items by their spell string, ignoring case, and places every string starting
 * with "#" after all others. For example "#1" against "abc" returns 1, so "abc" comes first.
 */
package com.common.gmacs.utils;

import com.common.gmacs.parse.Sortable;

import java.util.Comparator;

/**
 * 联系人列表的拼音排序器
 */
public class PinyinComparator implements Comparator<Sortable> {

    @Override
    public int compare(Sortable lhs, Sortable rhs) {
        String o1 = lhs.getSpellToCompare();
        String o2 = rhs.getSpellToCompare();
        if (o1.startsWith("#") && o2.startsWith("#")) {
            return o1.compareToIgnoreCase(o2);
        } else if (o1.startsWith("#")) {
            return 1;
        } else if (o2.startsWith("#")) {
            return -1;
        } else {
            return o1.compareToIgnoreCase(o2);
        }
    }
}
