package com.dortefen.client.module.number.publish.bean

import java.util.ArrayList

/**
 * 全部分类类目总实体
 */
class AllCateBean {

    // 全部分类的节点
    var list: ArrayList<NewCateItem>? = null
    //  日志打点参数
    var logParam: String? = null

    //  url使用
    var searchUrl: String? = null
}
