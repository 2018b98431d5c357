package com.dortefen.client.module.number.publish.bean

import java.util.ArrayList

/**
 * 搜索职位
 */
class SearchPositionBean {

    //  搜索的职位列表
    var jobCates: ArrayList<NewCateItem>? = null
    //  日志打点参数
    var logParam: String? = null

    //  提示引导语(推荐景区:北京 > 宣武区,宣武区,宣武公园)
    var tips: String? = null
}
