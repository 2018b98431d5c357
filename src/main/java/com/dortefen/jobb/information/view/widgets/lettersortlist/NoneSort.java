/*
 * Copies the content and first letter of each LetterSortEntity into new entities and drops other
 * elements; sort is not overridden, so the base no-op keeps the input order.
 */
package com.dortefen.jobb.information.view.widgets.lettersortlist;

import java.util.ArrayList;
import java.util.List;

public class NoneSort<V> extends IMLetterStrategy<V>{

    @Override
    public List<LetterSortEntity> init(List<V> data) {
        List<LetterSortEntity> result = new ArrayList<>();
        for (V v : data){
            if(v instanceof LetterSortEntity){
                LetterSortEntity letterSort = new LetterSortEntity();
                letterSort.setContent(((LetterSortEntity) v).getContent());
                letterSort.setFirstLetter(((LetterSortEntity) v).getFirstLetter());

                result.add(letterSort);
            }
        }
        return result;
    }
}
