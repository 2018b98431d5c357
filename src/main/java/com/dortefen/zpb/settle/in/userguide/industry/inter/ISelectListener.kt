/*
 * Callback contract notified each time one industry item is tapped.
 */
package com.dortefen.zpb.settle.`in`.userguide.industry.inter

import com.dortefen.zpb.settle.`in`.userguide.industry.bean.IndustryItem

/**
 * 招聘行业选择 Listener
 */
interface ISelectListener {

    fun onSelectItem(clickItem: IndustryItem)
}
