/*
 * Turns a list into LetterSortEntity items for the letter list. For each element that is a
 * LetterSortEntity, it makes a fresh entity copying the content and first letter, in input order.
 * init itself reorders nothing.
 */
package com.dortefen.zpb.storemrg.bean.address;

import com.dortefen.zpb.storemrg.view.widgets.IMLetterStrategy;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;

import java.util.ArrayList;
import java.util.List;

public class NoneSort<V> extends IMLetterStrategy<V> {

    @Override
    protected List<LetterSortEntity> init(List<V> data) {
        List<LetterSortEntity> mDatas = new ArrayList<LetterSortEntity>();

        for (V t : data) {
            // Elements of any other type are dropped, so the result can be shorter than data. A
            // null data list throws here.
            if (t instanceof LetterSortEntity) {
                LetterSortEntity sortEntity = new LetterSortEntity();
                LetterSortEntity temp = (LetterSortEntity) t;
                sortEntity.setContent(temp.getContent());
                sortEntity.setFirstLetter(temp.getFirstLetter());
                mDatas.add(sortEntity);
            }
        }

        return mDatas;
    }


}
