/*
 * Callback reporting a selected category item, plus a signal to finish the view.
 */
package com.dortefen.zpb.settle.`in`.userguide.selectjob.inter

import com.dortefen.zpb.settle.`in`.userguide.selectjob.bean.NewCateItem

interface IPositionSelect {

    fun onSelectItem(cateItem: NewCateItem)
    fun onFinishView()
}
