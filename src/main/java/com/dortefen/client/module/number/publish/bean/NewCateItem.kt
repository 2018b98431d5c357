/*
 * Gson-mapped job category node that nests into a tree through subCates and rightListData, and
 * carries selection flags and a UI type.
 */
package com.dortefen.client.module.number.publish.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * 新职位类目
 */
class NewCateItem {
    var cateName: String? = null //类目名字

    /**
     * The JSON key fullPath fills this field, while the separate fullpath field below binds to the
     * key fullpath.
     */
    @SerializedName("fullPath")
    var cateParentName: String? = null //全路径名称

    var cateId: String? = null  //类目id

    var iconUrl: String? = null //图标地址
    var cateShowName: String? = null

    var isFocus: Boolean = false //当前分类是否是选中状态

    var isSelected: Boolean = false //右侧三级分类是否是选中状态
    var type: Int = 0 // 当前类目属于哪种UI类型，按钮或者只是一个标题
    /**
     * Gson skips transient fields, so sortIndex stays 0 unless it is set locally.
     */
    @Transient
    var sortIndex: Int = 0 //用来标识自定义的类目排序值
    var rightListData: ArrayList<NewCateItem>? = null //右侧三级分类数据
    var subCates:List<NewCateItem>? = null //子类目数据
    var fullpath: String? = null
    var parentCateId: String? = null //职能父id
    var cateType: String? = null //职能type

    companion object {
        const val UI_TYPE_BUTTON = 1 //按钮类型UI
        const val UI_TYPE_TITLE = 2 //标题类型UI
    }

}
