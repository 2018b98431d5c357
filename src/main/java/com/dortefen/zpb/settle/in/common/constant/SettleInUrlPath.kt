/*
 * Holds request path and command constants for the settle-in feature in a companion object, so
 * they compile to static constants. Every value starts with a slash except
 * JOB_SECURITY_COMPANY_CMD, which is a dotted command name.
 */
package com.dortefen.zpb.settle.`in`.common.constant

/**
 *  URL路径
 */
class SettleInUrlPath {
    companion object {
        const val JOB_SECURITY_COMPANY_CMD = "ent.getcompanysize"//安全模型--企业规模选择
        const val JOB_USER_API_SECURITY = "/zcm/user/api/security"//用户信息安全接口


        const val JOB_LOCATION_CITY_INFO = "/zcm/ajax/mapzbforbang" //地城信息转经纬度
        /**
         * 行业检索接口
         */
        const val INDUSTRY_SEARCH = "/industry/app/searchList"
        /**
         * 获取城市列表
         */
        const val GUIDE_GET_CITY_LIST = "/address/city/list"

        /**
         * 获取区列表
         */
        const val GUIDE_GET_DISTRICT_LIST = "/address/district/list"

        /**
         * 获取全部类目
         */
        const val GET_ALL_CATE_NEW = "/newcategory/getAllCateNew"
    }
}
