/*
 * Carries the matching categories, a tips string and a log parameter from a position search.
 */
package com.dortefen.zpb.settle.`in`.userguide.selectjob.bean

/**
 * 搜索职位的结果
 */
class SearchPositionBean {
    var jobCates: ArrayList<NewCateItem>? = null
    var tips: String? = null
    var logParam : String? = null
}
