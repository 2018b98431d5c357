/*
 * Callback for reporting a chosen NewCateItem and for closing the view.
 */
package com.dortefen.bangjob.common.userguide.newcategory

import com.dortefen.bangjob.common.userguide.vo.NewCateItem

interface IPositionSelect {

    fun onSelectItem(cateItem: NewCateItem)

    fun onFinishView()
}
