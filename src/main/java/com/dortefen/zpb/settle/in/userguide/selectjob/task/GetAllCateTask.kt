/*
 * Request task whose URL is fixed at construction to the all-category endpoint, with its result
 * typed as AllCateBean.
 */
package com.dortefen.zpb.settle.`in`.userguide.selectjob.task

import com.dortefen.zpb.settle.`in`.common.net.SettleInBaseTask
import com.dortefen.zpb.settle.`in`.userguide.selectjob.bean.AllCateBean

class GetAllCateTask : SettleInBaseTask<AllCateBean>() {
    init {
        setUrl("https://api.example/newcategory/getAllCateNew")
    }
}
