/*
 * Holds a category item list together with a search URL and log parameter.
 */
package com.dortefen.bangjob.common.userguide.vo

class AllCateBean {

    var list: ArrayList<NewCateItem>? = null

    var searchUrl: String? = null

    var logParam: String? = null

}
