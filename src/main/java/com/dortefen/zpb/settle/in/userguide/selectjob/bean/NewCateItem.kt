/*
 * Describes one job category node, which can nest child categories of the same type through
 * subCates.
 */
package com.dortefen.zpb.settle.`in`.userguide.selectjob.bean

import com.google.gson.annotations.SerializedName

/**
 * 类别bean
 */
class NewCateItem {

    companion object {
        const val UI_TYPE_BUTTON = 1
        const val UI_TYPE_TITLE = 2

    }

    /**
     * Zero by default, which matches neither UI type constant.
     */
    var type: Int = 0
    var cateName: String? = null
    /**
     * Filled from the JSON key fullPath; fullpath below only gets a key spelled exactly that way.
     */
    @SerializedName("fullPath")
    var cateParentName: String? = null
    var cateId: String? = null
    var cateShowName: String? = null
    var iconUrl: String? = null
    @Transient
    var sortIndex = 0
    var isSelected: Boolean = false
    var isFocus: Boolean = false
    var cateType: String? = null
    var subCates: List<NewCateItem>? = null

    //交换后的数据，适用于交换左右侧数据
    var rightListData: ArrayList<NewCateItem>? = null
    var fullpath: String? = null
}
