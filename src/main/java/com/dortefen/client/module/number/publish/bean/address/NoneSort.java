/*
 * Letter strategy that keeps the input order and does no sorting.
 */
package com.dortefen.client.module.number.publish.bean.address;

import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMLetterStrategy;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;

import java.util.ArrayList;
import java.util.List;

public class NoneSort<V> extends IMLetterStrategy<V> {

    public NoneSort() {
    }

    @Override
    public List<LetterSortEntity> init(List<V> data) {
        // Builds a new LetterSortEntity for each input item that is one, copying its content and
        // first letter; other items are dropped. Example: two entities around a plain string give
        // a two-node list in the same order.
        List<LetterSortEntity> nodeSet = new ArrayList<>();
        for (V info : data) {
            if (info instanceof LetterSortEntity) {
                LetterSortEntity node = new LetterSortEntity();
                node.setContent(((LetterSortEntity) info).getContent());
                node.setFirstLetter(((LetterSortEntity) info).getFirstLetter());
                nodeSet.add(node);
            }
        }

        return nodeSet;
    }
}
