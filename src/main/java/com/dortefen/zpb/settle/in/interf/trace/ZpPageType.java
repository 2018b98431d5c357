package com.dortefen.zpb.settle.in.interf.trace;

/**
 * Page identifiers sent together with the ActionType events. One value is shared by the job
 * category and the city areas.
 */
public interface ZpPageType {
    String ZP_B_ENTER_POSITION = "zp_b_enter_position";//人群定向职位分类区域 也是城市区域
    /**
     * The constant name says publish, but its value is the enter address location page.
     */
    String ZP_B_PUBLISH_ADDRESS_LOCATION = "zp_b_enter_address_location";//地图定位页
    String ZP_B_ENTER_INFORMATION = "zp_b_enter_information";//行业选择 和 企业规模
}
