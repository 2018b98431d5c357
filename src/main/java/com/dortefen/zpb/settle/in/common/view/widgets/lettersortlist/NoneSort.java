/*
 * Keeps items in their given order: sort is not overridden, and init copies the content and first
 * letter of each LetterSortEntity item into a new entity, dropping items of any other type.
 */
package com.dortefen.zpb.settle.in.common.view.widgets.lettersortlist;

import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;
import java.util.ArrayList;
import java.util.List;

public class NoneSort<V> extends IMLetterStrategy<V> {


    @Override
    public List<LetterSortEntity> init(List<V> datas) {
        List<LetterSortEntity> letterSortEntities = new ArrayList<>();
        for (V data : datas) {
            if (data instanceof LetterSortEntity) {
                LetterSortEntity letterSortEntity = new LetterSortEntity();
                letterSortEntity.setContent(((LetterSortEntity) data).getContent());
                letterSortEntity.setFirstLetter(((LetterSortEntity) data).getFirstLetter());
                letterSortEntities.add(letterSortEntity);
            }

        }
        return letterSortEntities;
    }
}
