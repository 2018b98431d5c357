/*
 * Page identifiers for tracking, one per store screen, and every value starts with zp_b_store_.
 * The fields are implicitly public static final, as they are in the other trace interfaces.
 */
package com.dortefen.zpb.storemrg.Interface.trace;

/**
 * Values must stay unique, because two screens with the same string could not be told apart.
 */
public interface PageType {

    // 门店信息页面
    public static final String B_STORE_INFO = "zp_b_store_information";
    // 编辑门店信息页面
    public static final String B_STORE_INFO_EDIT = "zp_b_store_information_editor";
    // 添加工作地址页面
    public static final String B_STORE_ADD_ADDRESS = "zp_b_store_add_address";
    // 门店认领页面
    public static final String B_STORE_CLAIM = "zp_b_store_claim";
    // 门店管理页面
    public static final String B_STORE_MANAGER = "zp_b_store_management";
    // 门店图片上传页面
    public static final String B_STORE_IMAGE_UPLOAD = "zp_b_store_image_upload";
    // 门店图片选择页面,可以选择多张
    public static final String B_STORE_IMAGE_SEL = "zp_b_store_image_select";

    /**
     *
     * 工作地址选择页面
     */
    public static final String B_STORE_SELECT_AREA = "zp_b_store_select_area";

    /**
     * 城市页面
     */
    public static final String B_STORE_SELECT_CITY = "zp_b_store_select_city";

    /**
     *
     * 地图定位页面
     */
    public static final String B_STORE_ADD_ADDRESS_MAP = "zp_b_store_add_address_map";

}
