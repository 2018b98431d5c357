/*
 * Event-name constants for usage tracing, grouped by screen under banner comments: the company
 * about page, company address, workplace selection, homepage quick edit, image and video lists,
 * and logo editing. Each value is a snake-case string equal to its field name in lower case, so a
 * logged event name leads straight back to its field. The class has no state and no methods, and
 * since every field is final, callers can only read the values.
 */
package com.dortefen.jobb.information.config;

/**
 * Because this is a class and not an interface, each field spells out its modifiers. Some groups
 * write public static final and the workplace group writes public final static, which mean the
 * same thing. Every initializer is a string literal, so each field is a constant expression and
 * can serve as a switch case label.
 */
public class TraceLogData {
/********************************************************************************************************************公司关于************************************************/
    //公司关于页面曝光
    public static final String B_CORPORATE_INFORMATION_VIEW = "b_corporate_information_view";
    //公司关于页面店铺组件点击
    public static final String B_CORPORATE_INFORMATION_MANAGE_STORE_CLICK = "b_corporate_information_manage_store_click";
    //公司关于页面logo 点击
    public static final String B_CORPORATE_INFORMATION_LOGO_CLICK = "b_corporate_information_logo_click";
    //公司关于页面企业视频 点击
    public static final String B_CORPORATE_INFORMATION_VIDEO_CLICK = "b_corporate_information_video_click";
    //公司关于页面照片 点击
    public static final String B_CORPORATE_INFORMATION_PICTURE_CLICK = "b_corporate_information_picture_click";
    //公司关于页面查看效果 点击
    public static final String B_CORPORATE_INFORMATION_PREVIEW_CLICK = "b_corporate_information_preview_click";
    //公司关于页面企业精彩介绍 点击
    public static final String B_CORPORATE_INFORMATION_COMPANY_INTRODUCE_CLICK = "b_corporate_information_company_introduce_click";
    //公司关于页面公司规模 点击
    public static final String B_CORPORATE_INFORMATION_COMPANY_SCALE_CLICK = "b_corporate_information_company_scale_click";
    //公司关于页面人员规模 点击
    public static final String B_CORPORATE_INFORMATION_STAFF_SCALE_CLICK = "b_corporate_information_staff_scale_click";
    //公司关于页面企业福利 点击
    public static final String B_CORPORATE_INFORMATION_COMPANY_WELFARE_CLICK = "b_corporate_information_company_welfare_click";
    //公司关于页面右上角门店数量 点击
    public static final String B_CORPORATE_INFORMATION_STORE_SIZE_CLICK = "b_corporate_information_store_size_click";
    //公司关于页面所属行业 点击
    public static final String B_CORPORATE_INFORMATION_INDUSTRY_CLICK = "b_corporate_information_industry_click";
    //公司关于页面餐饮类型 点击
    public static final String B_CORPORATE_INFORMATION_CATERING_TYPE_CLICK = "b_corporate_information_catering_type_click";
    //公司关于页面公司官网 点击
    public static final String B_CORPORATE_INFORMATION_COMPANY_WEBSITE_CLICK = "b_corporate_information_company_website_click";
    //公司关于页面公司地址/工作地点 点击
    public static final String B_CORPORATE_INFORMATION_COMPANY_ADDRESS_CLICK = "b_corporate_information_company_address_click";
    //公司关于页面公司介绍自定义 点击
    public static final String B_CORPORATE_INFORMATION_COMPANY_INTRODUCE_CUSTOM_CLICK = "b_corporate_information_company_introduce_custom_click";
    //公司关于页面公司介绍公共 点击
    public static final String B_CORPORATE_INFORMATION_COMPANY_INTRODUCE_PUBLIC_CLICK = "b_corporate_information_company_introduce_public_click";
    //公司关于页面公司规模保存 点击
    public static final String B_CORPORATE_INFORMATION_COMPANY_SCALE_SAVE_CLICK = "b_corporate_information_company_scale_save_click";
    //公司关于页面公司规模取消 点击
    public static final String B_CORPORATE_INFORMATION_COMPANY_SCALE_CANCEL_CLICK = "b_corporate_information_company_scale_cancel_click";
    //公司关于页面人员规模保存 点击
    public static final String B_CORPORATE_INFORMATION_STAFF_SCALE_SAVE_CLICK = "b_corporate_information_staff_scale_save_click";
    //公司关于页面人员规模取消 点击
    public static final String B_CORPORATE_INFORMATION_STAFF_SCALE_CANCEL_CLICK = "b_corporate_information_staff_scale_cancel_click";
    //公司关于页面企业福利取消 点击
    public static final String B_CORPORATE_INFORMATION_COMPANY_WELFARE_CANCEL_CLICK = "b_corporate_information_company_welfare_cancel_click";
    //公司关于页面企业福利保存 点击
    public static final String B_CORPORATE_INFORMATION_COMPANY_WELFARE_SAVE_CLICK = "b_corporate_information_company_welfare_save_click";
    //公司关于页面所属行业保存
    public static final String B_CORPORATE_INFORMATION_INDUSTRY_SAVE_CLICK = "b_corporate_information_industry_save_click";
    //公司关于页面所属行业取消
    public static final String B_CORPORATE_INFORMATION_INDUSTRY_CANCEL_CLICK = "b_corporate_information_industry_cancel_click";
    //公司关于页面自定义公司介绍保存
    public static final String B_CORPORATE_INFORMATION_COMPANY_INTRODUCE_CUSTOM_SAVE_CLICK = "b_corporate_information_company_introduce_custom_save_click";
/********************************************************************************************************************公司地址************************************************/
    public static final String ZPEI_INDESTRY_VIEW_SHOW = "zpei_indestry_view_show";
    //B招聘—公司管理—公司地址-修改公司地址栏-公司地址页面曝光
    public static final String COMPANY_AREA_SHOW = "company_area_show";
    //工作地址首页允许访问位置信息按钮点击事件埋点
    public static final String ZCM_GONGZUODIZHI_DJXXDZSRL_CLICK = "zcm_gongzuodizhi_djxxdzsrl_click";

    /*******
     **************************************工作地址***************************/
    public final static String COMPANY_WORKPLACE_PAGE_SHOW = "company_workplace_page_show";
    /**
     * The workplace events run from page show and save, through the city chooser page and its
     * button and the area button, to the map editor's show, search, confirm, cancel and clear, and
     * end with the top button. The map editor cancel keeps the spelling cancle in both its name
     * and its value, so a search for the correctly spelled word finds nothing.
     */
    public final static String COMPANY_WORKPLACE_SAVE_CLICK = "company_workplace_save_click";
    public final static String COMPANY_WORKPLACE_CHOOSECITY_PAGE_CREATE = "company_workplace_choosecity_page_create";
    public final static String COMPANY_WORKPLACE_CHOOSECITY_BTN_CLK = "company_workplace_choosecity_btn_clk";
    public final static String COMPANY_WORKPLACE_CHOOSEAREA_BTN_CLK = "company_workplace_choosearea_btn_clk";
    /**
     * The five MAPEDIT entries share the prefix company_workplace_mapedit_, so all map editor
     * events can be picked out by that prefix.
     */
    public final static String COMPANY_WORKPLACE_MAPEDIT_SHOW = "company_workplace_mapedit_show";
    public final static String COMPANY_WORKPLACE_MAPEDIT_SEARCH_CLICK = "company_workplace_mapedit_search_click";
    public final static String COMPANY_WORKPLACE_MAPEDIT_CONFIRM_CLICK = "company_workplace_mapedit_confirm_click";
    public final static String COMPANY_WORKPLACE_MAPEDIT_CANCLE_CLICK = "company_workplace_mapedit_cancle_click";
    public final static String COMPANY_WORKPLACE_MAPEDIT_CLEAR_CLICK = "company_workplace_mapedit_clear_click";
    public final static String COMPANY_WORKPLACE_TOPBTN_CLICK = "company_workplace_topbtn_click";
    /*******
     * end
     **************************************工作地址***************************/

    //【公司主页问题】B公司主页右上角快速编辑点击
    public static final String ZCM_COMPANY_PAGE_TOP_QUICK_UPDATE = "zcm_company_page_top_quick_update";
    //公司图片管理界面曝光
    public static final String ZCM_IMAGELIST_SHOW = "zcm_imagelist_show";
    /**
     * Video list exposure event, the counterpart of ZCM_IMAGELIST_SHOW, with the same zcm_ prefix
     * and _show suffix.
     */
    public static final String ZCM_VIDEOLIST_SHOW = "zcm_videolist_show";

    //点击修改logo埋点
    public static final String BJOB_COMP_LOGO_NO_VALUE_UPDATE = "bjob_comp_logo_no_value_update";
    //logo取消修改
    public static final String BJOB_COMP_LOGO_CANCEL = "bjob_comp_logo_cancel";
    /**
     * Logo events come in pairs, a plain form and a NO_VALUE form, for cancel, open overview and
     * update, with BJOB_COMP_LOGO_NO_VALUE_UPDATE declared above. Reupload exists only in the
     * NO_VALUE form.
     */
    public static final String BJOB_COMP_LOGO_NO_VALUE_CANCEL = "bjob_comp_logo_no_value_cancel";
    public static final String BJOB_COMP_LOGO_OPEN_OVERVIEW = "bjob_comp_logo_open_overview";
    public static final String BJOB_COMP_LOGO_NO_VALUE_OPEN_OVERVIEW = "bjob_comp_logo_no_value_open_overview";
    public static final String BJOB_COMP_LOGO_NO_VALUE_REUPLOAD = "bjob_comp_logo_no_value_reupload";
    public static final String BJOB_COMP_LOGO_UPDATE = "bjob_comp_logo_update";
    /**
     * Unlike the logo entries above, this one uses the bjob_company_dictionary prefix and ends in
     * tap rather than click or update.
     */
    public static final String BJOB_COMPANY_DICTIONARY_IMAGE_EDIT_UPLOAD_TAP = "bjob_company_dictionary_image_edit_upload_tap";
}
