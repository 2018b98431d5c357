package com.dortefen.client.module.number.publish.view.newcategory

import com.dortefen.client.module.number.publish.bean.NewCateItem

/**
 * 按类目的 sortIndex 升序比较
 */
class PositionMultiLevelViewSetSelectPositionDataInlinedSortedByClosure<T> : Comparator<NewCateItem> {
    /**
     * Equal sortIndex values compare as 0, so a stable sort keeps their original order.
     */
    override fun compare(item1: NewCateItem, item2: NewCateItem): Int {
        return compareValues(item1.sortIndex, item2.sortIndex);
    }
}
