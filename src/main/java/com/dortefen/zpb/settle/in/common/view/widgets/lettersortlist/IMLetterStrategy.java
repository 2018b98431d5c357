/*
 * Base for strategies that turn raw items into LetterSortEntity rows: init builds entities (null
 * here), sort orders raw items (no-op here), and format interleaves letter headers.
 */
package com.dortefen.zpb.settle.in.common.view.widgets.lettersortlist;

import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;
import java.util.Comparator;
import java.util.List;

public abstract class IMLetterStrategy<V> {

    public List<LetterSortEntity> init(List<V> datas) {
        return null;
    }

    public void sort(List<V> datas, Comparator comparator) {

    }

    public void format(List<LetterSortEntity> sortList, List<LetterSortEntity> letterSortEntities, List<String> letter) {
        // Each time a row's first letter differs from the previous row's, a type-1 header is added
        // and the letter recorded. Input must already be grouped: A, A, B gives [header A, A, A,
        // header B, B] and letters [A, B], while A, B, A lists A twice. A null first letter throws
        // on equals.
        String currentLetter = null;
        for (LetterSortEntity sortModel : sortList) {
            String firstLetter = sortModel.getFirstLetter();
            //一级标题
            if (!firstLetter.equals(currentLetter)) {
                LetterSortEntity letterSort = new LetterSortEntity();
                letterSort.setType(1);
                letterSort.setHeader(firstLetter);
                letterSortEntities.add(letterSort);
                letter.add(firstLetter);
                currentLetter = firstLetter;
            }
            letterSortEntities.add(sortModel);
        }
    }

}
