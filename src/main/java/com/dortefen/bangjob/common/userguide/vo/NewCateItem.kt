/*
 * Gson-mapped category node that can nest children through subCates and rightListData. Gson keys
 * are case-sensitive, so the JSON key fullPath fills cateParentName while fullpath fills the
 * fullpath field. sortIndex is @Transient, so Gson neither reads nor writes it and the app sets it
 * locally.
 */
package com.dortefen.bangjob.common.userguide.vo

import com.google.gson.annotations.SerializedName

class NewCateItem {

    companion object {

        /**
         * Value of type for a selectable entry; type defaults to 0, which matches neither constant
         * until it is set.
         */
        const val UI_TYPE_BUTTON = 1

        /**
         * Value of type for a title node, which groups the entries listed under it.
         */
        const val UI_TYPE_TITLE = 2

    }

    /**
     * 左列表的数据结构是一个树，根节点标题类型，1级子节点为左菜单列表，2级子节点为右边列表选项，2级节点又可以作为1级节点有自己的子节点
     */

    /**
     * 左列表用作区分类型标题或者选项
     */
    var type = 0

    /**
     * 用户所选岗位的显示文字和名称，比如"月嫂"，"月嫂"
     */
    var cateName: String? = null

    /**
     * 用户所选岗位的显示文字和名称，比如"月嫂"，"月嫂"
     */
    @SerializedName("fullPath")
    var cateParentName: String? = null

    /**
     * 针对养老陪护
     */
    var cateShowName: String? = null

    /**
     * 用户所选岗位的Id，比如"1000"
     */
    var cateId: String? = null

    /**
     * 用户所选岗位的Code，比如"5d422a6ff98c2506010f8f81"
     */
    var cateType: String? = null

    /**
     * 用户所选岗位的完整类别路径，比如"10^^^1000"
     */
    var fullpath: String? = null

    /**
     * 左列表每个选择按钮的icon
     */
    var iconUrl: String? = null

    // 用户是否在对应岗位编辑框输入过文字
    var isFocus = false

    // 标记用户是否选择了左菜单列表
    var isSelected = false

    // 标记排序,服务端不返回值，计算得到，需排除混淆
    @Transient
    var sortIndex = 0

    // 新架构右侧数据的来源，第一层列表中被选中的类别有自己的子节点，在这里维护
    // type为title的节点,他的所有子类为右侧list的原数据,目标支持多层级
    var subCates: List<NewCateItem>? = null

    // type为title的节点,他的所有子类为右侧list的原数据,目标支持多层级，继subCates之后单独新增一个
    var rightListData: ArrayList<NewCateItem>? = null

}
