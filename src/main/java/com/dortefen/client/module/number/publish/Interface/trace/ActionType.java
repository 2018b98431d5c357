/*
 * Holds the string identifiers for user-action tracking events in the publishing flow, one
 * constant per shown or clicked element. Interface fields are implicitly public static final, so
 * each value is inlined into every class that reads it, and a changed string only takes effect in
 * a caller once that caller is recompiled. The groups follow the screens: the key-info form,
 * category selection and search, salary and name pop-ups, management and edit pages, job form,
 * part-time page, city, area, address list, address add and map edit, result dialogs and
 * prechecks. Constant names and string values often differ in wording, so search by the string
 * when matching an event to its constant.
 */
package com.dortefen.client.module.number.publish.Interface.trace;

public interface ActionType {
    /**
     * Show and click events for one element come in pairs that share a stem and differ only in a
     * _show or _click suffix, and most groups below keep this pairing.
     */
    String JOB_PUBLISH_PUBLISHBTN_SHOW = "app_guanjianxinxi_fabu_show";
    String JOB_PUBLISH_PUBLISHBTN_CLK = "app_guanjianxinxi_fabu_click";
    /**
     * These increment-page events share the app_zenglaingxinxi_ stem while their Java names say
     * INCREMENT_PUBLISH; keep the stem exactly as written, since any change produces a different
     * identifier.
     */
    String JOB_INCREMENT_PUBLISH_SAVE_SHOW = "app_zenglaingxinxi_baocun_show";
    String JOB_INCREMENT_PUBLISH_SAVE_CLK = "app_zenglaingxinxi_baocun_click";
    String JOB_INCREMENT_PUBLISH_SALARY_CLK = "app_zenglaingxinxi_jiegou_click";
    /**
     * JUMP carries the same increment stem as the two events above, with its own click suffix.
     */
    String JOB_INCREMENT_PUBLISH_JUMP = "app_zenglaingxinxi_tiaoguo_click";
    /**
     * The app_guanjianxinxi_ constants share one stem, and only the segment after it tells one
     * element from another.
     */
    String APP_GUANJIANXINXI_PINGTAI_SHOW = "app_guanjianxinxi_pingtai_show";
    String APP_GUANJIANXINXI_MINGCHENG_CLICK = "app_guanjianxinxi_mingcheng_click";
    String APP_LEIBIEXUANZE_TUIJIAN_CLICK = "app_leibiexuanze_tuijian_click";
    String APP_GUANJIANXINXI_LEIBIE_CLICK = "app_guanjianxinxi_leibie_click";
    String APP_GUANJIANXINXI_MIAOSHU_CLICK = "app_guanjianxinxi_miaoshu_click";
    String APP_GUANJIANXINXI_MIAOSHUMUBAN_CLICK = "app_guanjianxinxi_miaoshumuban_click";
    String APP_GUANJIANXINXI_XINZI_CLICK = "app_guanjianxinxi_xinzi_click";
    String APP_GUANJIANXINXI_FULIDAIYU_CLICK = "app_guanjianxinxi_fulidaiyu_click";
    /**
     * Although named APP_LEIBIE..., this value and the next three use the zp_publish_cate_ naming
     * of the category pages rather than the app_ stem.
     */
    String APP_LEIBIELIANXIANG_CLEAR_CLICK = "zp_publish_cate_search_page_clear_click";//记录用户点击搜索关键词清除按钮
    String APP_LEIBIELIANXIANG_DIANXUAN_CLICK = "zp_publish_cate_search_page_item_click";//记录用户点击搜索联想品类
    String APP_LEIBIEXUANZE_DIANXUAN_CLICK = "zp_publish_cate_select_page_item_click";//记录用户点击二级目录里面品类
    String APP_LEIBIEXUANZE_JIANSUO_CLICK = "zp_publish_cate_select_page_search_click";//记录用户点击二级目录搜索框



    // 新职类
    String APP_NEW_CATEGORY_LEIBIELIANXIANG_CLEAR_CLICK = "zp_new_category_publish_cate_search_page_clear_click";//记录用户点击搜索关键词清除按钮
    /**
     * Each new-category value is the matching zp_publish_cate_ value with new_category_ inserted
     * after zp_, which keeps the two sets apart while the rest of the name stays equal.
     */
    String APP_NEW_CATEGORY_LEIBIELIANXIANG_DIANXUAN_CLICK = "zp_new_category_publish_cate_search_page_item_click";//记录用户点击搜索联想品类
    String APP_NEW_CATEGORY_LEIBIEXUANZE_DIANXUAN_CLICK = "zp_new_category_publish_cate_select_page_item_click";//记录用户点击二级目录里面品类
    String APP_NEW_CATEGORY_LEIBIEXUANZE_JIANSUO_CLICK = "zp_new_category_publish_cate_select_page_search_click";//记录用户点击二级目录搜索框

    /**
     * The salary pop-up group mixes two styles: show, cancel and confirm use the
     * app_guanjianxinxi_xinzifuceng_ stem, while the two item clicks use
     * zp_publish_salary_range_page_.
     */
    String APP_GUANJIANXINXI_XINZIFUCENG_SHOW = "app_guanjianxinxi_xinzifuceng_show";
    /**
     * NUMBEER holds the left item click and MIANYI the right one; the names do not say which side,
     * so check the value before renaming or swapping them.
     */
    String APP_GUANJIANXINXI_XINZIFUCENG_NUMBEER_CLICK = "zp_publish_salary_range_page_left_item_click";
    String APP_GUANJIANXINXI_XINZIFUCENG_MIANYI_CLICK = "zp_publish_salary_range_page_right_item_click";
    String APP_GUANJIANXINXI_XINZIFUCENG_QUXIAO_CLICK = "app_guanjianxinxi_xinzifuceng_quxiao_click";
    String APP_GUANJIANXINXI_XINZIFUCENG_QUEDING_CLICK = "app_guanjianxinxi_xinzifuceng_queding_click";
    String APP_GUANJIANXINXI_FULIFUCENG_XUANZHONG_CLICK = "app_guanjianxinxi_fulifuceng_xuanzhong_click";
    /**
     * The name pop-up's cancel value uses quxiao while its confirm value uses the English word
     * confirm, so searching on one word alone finds only one of the pair.
     */
    String APP_GUANJIANXINXI_MINGCHENGFUCENG_QUXIAO_CLICK = "app_guanjianxinxi_mingchengfuceng_quxiao_click";
    String APP_GUANJIANXINXI_MINGCHENGFUCENG_CONFIRM_CLICK = "app_guanjianxinxi_mingchengfuceng_confirm_click";

    /**
     * Category page-show events end in _page_show, while the hot-category module uses _view_show
     * and _btn_click, so match on the full string.
     */
    String JOB_CATE_SELECT_SHOW = "zp_publish_cate_select_page_show";

    String JOB_CATE_SEARCH_SHOW = "zp_publish_cate_search_page_show";
    String JOB_HOT_CATE_SELECT_SHOW = "zp_publish_cate_recommend_view_show";//招聘首页热招品类模块
    String JOB_HOT_CATE_ITEM_CLICK = "zp_publish_cate_recommend_btn_click";//招聘首页热招品类模块子项
    String JOB_HOT_CATE_OTHER_CLICK = "zp_publish_cate_recommend_other_btn_click";//招聘首页热招品类模块其他按钮

    /**
     * The template-form and address-list invalid-address guide events differ only in template
     * versus address_list, so pick the one that matches the screen raising the guide.
     */
    String JOB_FORM_CHECK_ADDRESS_TYPE = "zp_publish_template_address_invalid_guide_show";

    //新职类
    String JOB_NEW_CATEGORY_CATE_SELECT_SHOW = "zp_new_category_publish_cate_select_page_show";
    /**
     * This search-page show event follows the same rule as the new-category clicks: new_category_
     * is inserted after zp_ in the plain value.
     */
    String JOB_NEW_CATEGORY_CATE_SEARCH_SHOW = "zp_new_category_publish_cate_search_page_show";


    String JOB_LIST_CHECK_ADDRESS_TYPE = "zp_publish_address_list_invalid_guide_show";

    /**
     * The b_position_release_ events use their own prefix, and each value is its constant name in
     * lower case.
     */
    String B_POSITION_RELEASE_CATEGORY_CLICK = "b_position_release_category_click";
    String B_POSITION_RELEASE_MENDIAN_CLICK = "b_position_release_mendian_click";
    String B_POSITION_RELEASE_JINENGYAOQIU_CLICK = "b_position_release_jinengyaoqiu_click";
    String B_POSITION_RELEASE_MENDIAN_SHOW = "b_position_release_mendian_show";
    String B_POSITION_RELEASE_SUCCESS_SHOW = "b_position_release_success_show";
    String B_POSITION_RELEASE_MENDIAN_BACK_CLICK = "b_position_release_mendian_back_click";

    /**
     * management page
     **/
    String ZP_PUBLISH_PAGE_PLATFORM_SHOW = "zp_publish_page_platform_show";
    /**
     * In the management-page group and the edit-page group, each value is its constant name in
     * lower case, and the edit page adds edit_ after zp_publish_.
     */
    String ZP_PUBLISH_PAGE_SHOW = "zp_publish_page_show";
    String ZP_PUBLISH_PAGE_BACK_CLICK = "zp_publish_page_back_click";
    String ZP_PUBLISH_PAGE_SAVE_CLICK = "zp_publish_page_save_click";

    String ZP_PUBLISH_EDIT_PAGE_BACK_CLICK = "zp_publish_edit_page_back_click";
    String ZP_PUBLISH_EDIT_PAGE_PLATFORM_SHOW = "zp_publish_edit_page_platform_show";
    String ZP_PUBLISH_EDIT_PAGE_SAVE_CLICK = "zp_publish_edit_page_save_click";
    String ZP_PUBLISH_EDIT_PAGE_SHOW = "zp_publish_edit_page_show";
    /**
     * Job form page
     **/
    String ZP_PUBLISH_JOB_INFO_PAGE_SHOW = "zp_publish_job_info_page_show";
    /**
     * Job form values are their constant names in lower case; the module pop events add
     * module_pop_ to the same job_info_page stem.
     */
    String ZP_PUBLISH_JOB_INFO_PAGE_BACK_CLICK = "zp_publish_job_info_page_back_click";
    String ZP_PUBLISH_JOB_INFO_PAGE_SAVE_CLICK = "zp_publish_job_info_page_save_click";
    String ZP_PUBLISH_JOB_INFO_PAGE_MODULE_CLICK = "zp_publish_job_info_page_module_click";
    String ZP_PUBLISH_JOB_INFO_PAGE_TAG_CLICK = "zp_publish_job_info_page_tag_click";
    String ZP_PUBLISH_JOB_INFO_PAGE_MODULE_POP_SHOW = "zp_publish_job_info_page_module_pop_show";
    String ZP_PUBLISH_JOB_INFO_PAGE_MODULE_POP_SAVE_CLICK = "zp_publish_job_info_page_module_pop_save_click";
    String ZP_PUBLISH_JOB_INFO_PAGE_MODULE_POP_SELECT_CLICK = "zp_publish_job_info_page_module_pop_select_click";

    /**
     * The retain dialog uses the job-info page's confirm pop strings: QUIT holds the confirm_click
     * value and CONTINUE the cancel_click value, so swapping them swaps the two events.
     */
    String ZP_PUBLISH_JOB_RETAIN_DIALOG_SHOW = "zp_publish_job_info_page_confirm_pop_show";
    String ZP_PUBLISH_JOB_RETAIN_DIALOG_QUIT = "zp_publish_job_info_page_confirm_pop_confirm_click";
    String ZP_PUBLISH_JOB_RETAIN_DIALOG_CONTINUE = "zp_publish_job_info_page_confirm_pop_cancel_click";

    /**
     * Template pop events and the template item click share the zp_publish_template_ stem, and
     * each value is its constant name in lower case.
     */
    String ZP_PUBLISH_TEMPLATE_POP_SHOW = "zp_publish_template_pop_show";
    String ZP_PUBLISH_TEMPLATE_POP_TAG_CLICK = "zp_publish_template_pop_tag_click";
    String ZP_PUBLISH_TEMPLATE_POP_CANCEL_CLICK = "zp_publish_template_pop_cancel_click";
    String ZP_PUBLISH_TEMPLATE_POP_CONFIRM_CLICK = "zp_publish_template_pop_confirm_click";
    String ZP_PUBLISH_TEMPLATE_ITEM_CLICK = "zp_publish_template_item_click";

    /**
     * This confirm pop uses the same confirm_pop wording as the retain dialog but sits on
     * zp_publish_page_, which keeps the two pops apart.
     */
    String ZP_PUBLISH_PAGE_CONFIRM_POP_SHOW = "zp_publish_page_confirm_pop_show";
    String ZP_PUBLISH_PAGE_CONFIRM_POP_CANCEL_CLICK = "zp_publish_page_confirm_pop_cancel_click";
    String ZP_PUBLISH_PAGE_CONFIRM_POP_CONFIRM_CLICK = "zp_publish_page_confirm_pop_confirm_click";
    /**
     * Part-time page
     **/
    String ZP_PUBLISH_PARTTIME_PAGE_SHOW = "zp_publish_jz_page_show";
    /**
     * The part-time names say PARTTIME, but their values use the jz stem, the same stem that
     * PageType.JOB_PARTTIME uses.
     */
    String ZP_PUBLISH_PARTTIME_PAGE_BACK_CLICK = "zp_publish_jz_page_back_click";
    String ZP_PUBLISH_PARTTIME_PAGE_SAVE_CLICK = "zp_publish_jz_page_save_click";

    /*--------------------选择城市-----------------------*/
    String ZP_PUBLISH_SELECT_CITY_PAGE_SHOW = "zp_publish_select_city_page_show";
    /**
     * City and area page events are their constant names in lower case.
     */
    String ZP_PUBLISH_SELECT_CITY_PAGE_CLICK = "zp_publish_select_city_page_click";

    /*--------------------选择城市区域-----------------------*/
    String ZP_PUBLISH_SELECT_AREA_PAGE_SHOW = "zp_publish_select_area_page_show";
    /**
     * The area page records right and left clicks as separate events, and the side is named only
     * in the string.
     */
    String ZP_PUBLISH_SELECT_AREA_RIGHT_CLICK = "zp_publish_select_area_right_click";
    String ZP_PUBLISH_SELECT_AREA_LEFT_CLICK = "zp_publish_select_area_left_click";

    /*--------------------工作地址列表-----------------------*/
    String ZP_PUBLISH_ADDRESS_LIST_PAGE_SHOW = "zp_publish_address_list_page_show";
    /**
     * Address-list dialog events end in canclk and conclk rather than cancel_click and
     * confirm_click, and the same endings recur in the invalid-address and indistinct-address
     * dialogs.
     */
    String ZP_PUBLISH_ADDRESS_LIST_BACK_CLICK = "zp_publish_address_list_back_click";
    String ZP_PUBLISH_ADDRESS_LIST_ADD_ADDRESS_CLICK = "zp_publish_address_list_add_address_click";
    String ZP_PUBLISH_ADDRESS_LIST_MODIFY_CLICK = "zp_publish_address_list_modify_click";
    String ZP_PUBLISH_ADDRESS_LIST_ITEM_CLICK = "zp_publish_address_list_item_click";
    String ZP_PUBLISH_ADDRESS_LIST_MODIFY_DIALOG_SHOW = "zp_publish_address_list_modify_dialog_show";
    String ZP_PUBLISH_ADDRESS_LIST_MODIFY_DIALOG_CANCLK = "zp_publish_address_list_modify_dialog_canclk";
    String ZP_PUBLISH_ADDRESS_LIST_MODIFY_DIALOG_CONCLK = "zp_publish_address_list_modify_dialog_conclk";

    /**
     * Invalid-address dialog events reuse the address_list stem with invalid_dialog_ in place of
     * modify_dialog_.
     */
    String ZP_PUBLISH_ADDRESS_LIST_INVALID_DIALOG_SHOW = "zp_publish_address_list_invalid_dialog_show";
    String ZP_PUBLISH_ADDRESS_LIST_INVALID_DIALOG_CANCLK = "zp_publish_address_list_invalid_dialog_canclk";
    String ZP_PUBLISH_ADDRESS_LIST_INVALID_DIALOG_CONCLK = "zp_publish_address_list_invalid_dialog_conclk";

    /*--------------------添加新工作地点-----------------------*/
    String ZP_PUBLISH_ADDRESS_ADD_PAGE_SHOW = "zp_publish_address_add_page_show";
    String ZP_PUBLISH_ADDRESS_ADD_PAGE_BACK_CLICK = "zp_publish_address_add_page_back_click";
    /**
     * DETAIL_CLICK leaves the address_add_page stem for zp_publish_gongzuodizhi_, and the TOPBTN
     * and TIP events move to zp_publish_position_workplace_, the stem the map-edit group also
     * uses.
     */
    String ZP_PUBLISH_ADDRESS_ADD_PAGE_DETAIL_CLICK = "zp_publish_gongzuodizhi_djxxdzsrl_click";
    String ZP_PUBLISH_ADDRESS_ADD_PAGE_SAVE_CLICK = "zp_publish_address_add_page_save_click";
    String ZP_PUBLISH_ADDRESS_ADD_PAGE_CITY_CLICK = "zp_publish_address_add_page_city_click";
    String ZP_PUBLISH_ADDRESS_ADD_PAGE_AREA_CLICK = "zp_publish_address_add_page_area_click";
    String ZP_PUBLISH_ADDRESS_ADD_TOPBTN_SHOW = "zp_publish_position_workplace_topbtn_show";
    String ZP_PUBLISH_ADDRESS_ADD_TOPBTN_CLICK = "zp_publish_position_workplace_topbtn_click";
    String ZP_PUBLISH_ADDRESS_ADD_PAGE_TIP_SHOW = "zp_publish_position_workplace_check_tip_show";

    /*--------------------修改/添加备选地址-----------------------*/
    String ZP_PUBLISH_ADDRESS_BACK_POP_SHOW = "zp_publish_address_back_pop_show";
    /**
     * The back pop's cancel and save clicks spell out _click, unlike the canclk and conclk endings
     * of the dialogs around it.
     */
    String ZP_PUBLISH_ADDRESS_BACK_CANCEL_CLICK = "zp_publish_address_back_cancel_click";
    String ZP_PUBLISH_ADDRESS_BACK_SAVE_CLICK = "zp_publish_address_back_save_click";

    /*--------------------地址无效弹窗-----------------------*/
    String ZP_PUBLISH_ADDRESS_INVALID_DIALOG_SHOW = "zp_publish_position_workplace_invalid_alert_show";

    /*--------------------地址模糊提示-----------------------*/
    String ZP_PUBLISH_ADDRESS_INDISTINCT_DIALOG_SHOW = "zp_publish_address_indistinct_dialog_show";
    /**
     * The indistinct-address dialog keeps the canclk and conclk endings used by the address-list
     * dialogs.
     */
    String ZP_PUBLISH_ADDRESS_INDISTINCT_DIALOG_CANCLK = "zp_publish_address_indistinct_dialog_canclk";
    String ZP_PUBLISH_ADDRESS_INDISTINCT_DIALOG_CONCLK = "zp_publish_address_indistinct_dialog_conclk";

    /*--------------------地址编辑页-----------------------*/
    String ZP_PUBLISH_ADDRESS_MAPEDIT_SHOW = "zp_publish_position_workplace_mapedit_show";
    /**
     * Map-edit events share zp_publish_position_workplace_mapedit_, and this value keeps cancle
     * exactly as written in the name.
     */
    String ZP_PUBLISH_ADDRESS_MAPEDIT_CANCLE_CLICK = "zp_publish_position_workplace_mapedit_cancle_click";

    String ZP_PUBLISH_ADDRESS_MAPEDIT_CONFIRM_CLICK = "zp_publish_position_workplace_mapedit_confirm_click";
    String ZP_PUBLISH_ADDRESS_MAPEDIT_SEARCH_CLICK = "zp_publish_position_workplace_mapedit_search_click";
    String ZP_PUBLISH_ADDRESS_MAPEDIT_CLEAR_CLICK = "zp_publish_position_workplace_mapedit_clear_click";
    /**
     * The names write POILIST and SEARCHLIST without an underscore, but the values keep poi_list
     * and search_list.
     */
    String ZP_PUBLISH_ADDRESS_MAPEDIT_POILIST_SHOW = "zp_publish_position_workplace_mapedit_poi_list_show";
    String ZP_PUBLISH_ADDRESS_MAPEDIT_POILIST_CLICK = "zp_publish_position_workplace_mapedit_poi_list_click";
    String ZP_PUBLISH_ADDRESS_MAPEDIT_SEARCHLIST_SHOW = "zp_publish_position_workplace_mapedit_search_list_show";
    String ZP_PUBLISH_ADDRESS_MAPEDIT_SEARCHLIST_CLICK = "zp_publish_position_workplace_mapedit_search_list_click";
    /**
     * The empty-result value drops list and uses search_empty_show, so it does not share a prefix
     * with the two search list events.
     */
    String ZP_PUBLISH_ADDRESS_MAPEDIT_SEARCHLIST_EMPTY = "zp_publish_position_workplace_mapedit_search_empty_show";

    /*--------------------结果页相关弹窗-----------------------*/
    String ZP_PUBLISH_RESULT_PHONE_ALERT_SHOW = "zp_publish_result_phone_alert_show";
    /**
     * Phone alert events share zp_publish_result_phone_alert_, and each value is its constant name
     * in lower case.
     */
    String ZP_PUBLISH_RESULT_PHONE_ALERT_CANCEL_CLICK = "zp_publish_result_phone_alert_cancel_click";
    String ZP_PUBLISH_RESULT_PHONE_ALERT_GETCODE_CLICK = "zp_publish_result_phone_alert_getcode_click";
    String ZP_PUBLISH_RESULT_PHONE_ALERT_VALID_CLICK = "zp_publish_result_phone_alert_valid_click";

    /**
     * Limit alert events share zp_publish_result_limit_alert_ and follow the same lower-case rule
     * as the phone alert.
     */
    String ZP_PUBLISH_RESULT_LIMIT_ALERT_SHOW = "zp_publish_result_limit_alert_show";
    String ZP_PUBLISH_RESULT_LIMIT_ALERT_TOBUY_CLICK = "zp_publish_result_limit_alert_tobuy_click";
    String ZP_PUBLISH_RESULT_LIMIT_ALERT_POSITION_CLICK = "zp_publish_result_limit_alert_position_click";
    String ZP_PUBLISH_RESULT_LIMIT_ALERT_CANCEL_CLICK = "zp_publish_result_limit_alert_cancel_click";

    /**
     * The precheck tip and the title events share no stem: the title pair uses
     * zp_publish_position_titlejbnwrong_, the tip uses titlewrong, and they end in _view or _click
     * rather than _show.
     */
    String ZP_PUBLISH_DATA_PRECHEK_TIP_SHOW = "zp_publish_data_prechek_tip_show";
    String ZP_PUBLISH_TITLE_FBBTN_VIEW = "zp_publish_position_titlejbnwrong_view";
    String ZP_PUBLISH_TITLE_FBBTN_CLK = "zp_publish_position_titlejbnwrong_click";
    String ZP_PUBLISH_TITLE_TIP_VIEW = "zp_publish_position_titlewrong_view";
    String ZP_PUBLISH_ADDINFO_PAGE_SHOW = "zp_publish_addInfo_page_show";
    String ZP_PUBLISH_ADDINFO_PAGE_PASS_CLICK = "zp_publish_addInfo_page_pass_click";
    String ZP_PUBLISH_ADDINFO_PAGE_SAVE_CLICK = "zp_publish_addInfo_page_save_click";
}
