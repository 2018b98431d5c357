/*
 * Holds the category list, search URL and log parameter from one response.
 */
package com.dortefen.zpb.settle.`in`.userguide.selectjob.bean

class AllCateBean {
    var list : ArrayList<NewCateItem>? = null
    var searchUrl : String? = null
    var logParam : String? = null
}
