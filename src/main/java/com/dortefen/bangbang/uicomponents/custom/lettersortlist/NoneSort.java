package com.dortefen.bangbang.uicomponents.custom.lettersortlist;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps LetterSortEntity data as given: their order and their first letters.
 */
public class NoneSort<V> extends IMLetterStrategy<V> {

    @Override
    public List<LetterSortEntity> init(List<V> data) {
        List<LetterSortEntity> result = new ArrayList<>();
        for (V v : data) {
            // Items that are not LetterSortEntity are dropped. Copies get type 0, and since sort
            // is not overridden, equal letters must already be adjacent.
            if (v instanceof LetterSortEntity) {
                LetterSortEntity entity = new LetterSortEntity();
                entity.setContent(((LetterSortEntity) v).getContent());
                entity.setFirstLetter(((LetterSortEntity) v).getFirstLetter());
                result.add(entity);
            }
        }
        return result;
    }
}
