/*
 * Gson model for the industry list response, read from the "industryList" JSON field.
 */
package com.dortefen.zpb.settle.`in`.userguide.industry.bean

import com.google.gson.annotations.SerializedName

class IndustryBean {
    @SerializedName("industryList")
    var industryList: List<IndustryItem>? = null
}
