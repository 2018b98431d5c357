/*
 * Network task whose response is parsed into an IndustryBean, with the endpoint fixed in its
 * initializer.
 */
package com.dortefen.zpb.settle.`in`.userguide.industry.task

import com.dortefen.zpb.settle.`in`.common.net.SettleInBaseTask
import com.dortefen.zpb.settle.`in`.userguide.industry.bean.IndustryBean

/**
 * 获取招聘行业数据
 */
class GetIndustryTask : SettleInBaseTask<IndustryBean>() {
    init {
        setUrl("https://zp.example/industry/app/searchList")
    }
}
