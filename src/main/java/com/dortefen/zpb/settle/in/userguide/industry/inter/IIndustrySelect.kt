/*
 * Callback contract for an industry selection, reporting single item taps and the final saved list
 * of chosen items.
 */
package com.dortefen.zpb.settle.`in`.userguide.industry.inter

import com.dortefen.zpb.settle.`in`.userguide.industry.bean.IndustryItem

import java.util.ArrayList

interface IIndustrySelect {
    fun onSave(selectedParamList: ArrayList<IndustryItem>)

    fun onSelectItem(clickItem: IndustryItem)
}
