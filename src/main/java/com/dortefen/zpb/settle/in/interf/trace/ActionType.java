/*
 * String constants that identify tracking actions for the settle-in screens, grouped by screen:
 * the job category popup, the city page, the map location page, and then the industry and staff
 * scale choosers. Because they are fields of an interface they are implicitly public, static and
 * final, so any class can read them as ActionType.NAME.
 */
package com.dortefen.zpb.settle.in.interf.trace;

public interface ActionType {

    String ZP_B_JOB_CATE_PAGE_SHOW = "zp_b_job_cate_page_show";//职位分类展示

    String B_ENTER_POSITION_RELEASE_CHOOSE_POPUP_CATEGORY_CLICK = "b_enter_position_release_choose_popup_category_click";//点击分类条目

    String ZP_B_JOB_CATE_PAGE_CLOSE = "zp_b_job_cate_page_close";//职位分类关闭


    String B_ENTER_POSITION_RELEASE_CHOOSE_POPUP_SEARCH_PAGE_RESULT_CLICK = "b_enter_position_release_choose_popup_search_page_result_click";//点击搜索结果


    String ZP_B_CITY_PAGE_SHOW = "zp_b_city_page_show";//城市页面展示

    String ZP_B_CITY_SEARCH_CLICK = "zp_b_city_search_click";//点击city列表右上角的搜索图标

    /**
     * This value has an uppercase L in cityList; every other value here is all lowercase.
     */
    String ZP_B_CITY_CITYLIST_CITY_CLICK = "zp_b_city_cityList_city_click";//点击城市列表下面的城市

    String ZP_B_CITY_DISTRICT_CLICK = "zp_b_city_district_click";//点击区域

    String ZP_B_CITY_AREA_CLICK = "zp_b_city_area_click";//点击商圈

    String ZP_B_CITY_PAGE_CLOSE = "zp_b_city_page_close";//城市页面关闭


    /**
     * The constant names in this group leave out ENTER, but each value keeps the b_enter_location_
     * prefix.
     */
    String B_LOCATION_CANCEL_CLICK = "b_enter_location_cancel_click";//取消定位

    String B_LOCATION_RETURN_CLICK = "b_enter_location_return_click";//点击返回按钮

    String B_LOCATION_SEARCH_BAR_CLICK = "b_enter_location_search_bar_click";//点击地图上方搜索框

    String B_LOCATION_RESULT_CLICK = "b_enter_location_result_click";//点击列表搜索结果

    String B_LOCATION_SEARCH_RESULT_CLICK = "b_enter_location_search_result_click";//点击搜索页面结果

    /**
     * The only value in the location group that does not end in _click.
     */
    String B_LOCATION_VIEW = "b_enter_location_view";


    String B_ENTER_INFORMATION_INDUSTRY_CHOOSE_VIEW = "b_enter_information_industry_choose_view";//人群定向行业选择区域内页

    String B_ENTER_INFORMATION_INDUSTRY_CHOOSE_ICON_CLICK = "b_enter_information_industry_choose_icon_click";//行业介绍点击

    String B_ENTER_INFORMATION_INDUSTRY_CHOOSE_CLOSE_CLICK = "b_enter_information_industry_choose_close_click";//点击蒙层或者关闭icon

    String B_ENTER_INFORMATION_INDUSTRY_SAVE_CLICK = "b_enter_information_industry_save_click";//保存

    String B_ENTER_INFORMATION_STAFF_SCALE_CHOOSE_VIEW = "b_enter_information_staff_scale_choose_view";//企业规模区域展示

    String B_ENTER_INFORMATION_STAFF_SCALE_SAVE_CLICK = "b_enter_information_staff_scale_save_click";//点击保存按钮

    String B_ENTER_INFORMATION_STAFF_SCALE_CANCEL_CLICK = "b_enter_information_staff_scale_cancel_click";//取消或者蒙层点击
}
