/*
 * Callback from the position picker for a chosen category item or for closing the view.
 */
package com.dortefen.client.module.number.publish.view.newcategory

import com.dortefen.client.module.number.publish.bean.NewCateItem

/**
 * 职位选择callback类
 */
interface IPositionSelect {

    fun onFinishView()

    fun onSelectItem(cateItem: NewCateItem)
}
