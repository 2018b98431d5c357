package com.dortefen.zpb.storemrg.view.widgets;

import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;

import java.util.Comparator;
import java.util.List;

/**
 * How the data of a letter-sorted list becomes its rows: init makes the content rows, sort orders
 * them (by default it keeps their order), format puts a header row before each new first letter.
 */
public abstract class IMLetterStrategy<V> {

    /**
     * Makes the content rows; format expects them already grouped by first letter.
     */
    protected abstract List<LetterSortEntity> init(List<V> data);

    protected void sort(List<V> data, Comparator comparator) {
    }

    /**
     * Expects sortList grouped by first letter: A, A, B gives header A, A, A, header B, B, and the
     * letters A and B.
     */
    protected void format(List<LetterSortEntity> sortList, List<LetterSortEntity> sortData, List<String> letters) {
        String current = null;
        for (LetterSortEntity entity : sortList) {
            String letter = entity.getFirstLetter();
            // current starts null, so the first row always opens a group. A letter that comes back
            // after another letter gets a second header. Every row needs a first letter.
            if (!letter.equals(current)) {
                LetterSortEntity header = new LetterSortEntity();
                header.setType(1);
                header.setHeader(letter);
                sortData.add(header);
                letters.add(letter);
                current = letter;
            }
            sortData.add(entity);
        }
    }
}
