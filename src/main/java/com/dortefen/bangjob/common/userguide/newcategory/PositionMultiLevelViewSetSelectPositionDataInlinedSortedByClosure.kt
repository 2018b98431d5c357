package com.dortefen.bangjob.common.userguide.newcategory

import com.dortefen.bangjob.common.userguide.vo.NewCateItem

/**
 * 按 sortIndex 升序比较
 */
class PositionMultiLevelViewSetSelectPositionDataInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // Both elements must be NewCateItem or the cast throws. sortIndex 2 against 5 gives a
        // negative result, so 2 sorts first.
        val aSortIndex = (a as NewCateItem).sortIndex
        val bSortIndex = (b as NewCateItem).sortIndex
        return compareValues(aSortIndex, bSortIndex)
    }
}
