/*
 * Base for turning raw data into LetterSortEntity rows: init and sort are empty here for
 * subclasses to fill in, while format inserts letter headers.
 */
package com.dortefen.jobb.information.view.widgets.lettersortlist;

import java.util.Comparator;
import java.util.List;

public abstract class IMLetterStrategy<V> {

    public List<LetterSortEntity> init(List<V> data){
        return null;
    }

    public void sort(List<V> sortList, Comparator comparator){

    }

    /**
     * Adds a type 1 header each time the first letter changes, so letters A, A, B give header A,
     * two rows, header B, one row, and letters [A, B].
     */
    public void format(List<LetterSortEntity> sortList, List<LetterSortEntity> mSortDate, List<String> mLetters){
        String letters = null;
        for (LetterSortEntity letterSort : sortList){
            String letter = letterSort.getFirstLetter();
            if(!letter.equals(letters)){
                // header entry for a new first letter
                LetterSortEntity letterHeader = new LetterSortEntity();
                letterHeader.setType(1);
                letterHeader.setHeader(letter);
                mSortDate.add(letterHeader);
                mLetters.add(letter);
                letters = letter;
            }
            mSortDate.add(letterSort);
        }
    }

}
