/*
 * String identifiers for tracked user actions, grouped by screen under the existing section
 * comments: store info, claim, management, image selection and upload, city and area choice,
 * address entry and map positioning. Fields in an interface are implicitly public, static and
 * final, so the explicit modifiers change nothing, and an implementing class can use the names
 * unqualified. The string value is what identifies an action, so a constant's value must stay the
 * same even where its name and value differ in wording or spelling.
 */
package com.dortefen.zpb.storemrg.Interface.trace;

public interface ActionType {

    // 门店信息页Action
    public static final String B_STORE_INFO_SHOW ="b_store_claim_information_details_view";
    /**
     * View of the editor page; each edit click constant below it names one field a user can edit
     * there.
     */
    public static final String B_STORE_INFO_EDIT_SHOW ="b_store_information_editor_view";

    /**
     * Claim click on the info page; the popup's yes and close answers have their own constants
     * further down.
     */
    public static final String B_STORE_INFO_CLAIM_CLK = "b_store_information_claim_click";
    public static final String B_STORE_INFO_EDIT_DOOR_CLK ="b_store_information_editor_door_head_photo_click";
    public static final String B_STORE_INFO_EDIT_ENVIRONMENT_CLK ="b_store_information_editor_store_environment_click";
    public static final String B_STORE_INFO_EDIT_ADDRESS_CLK ="b_store_information_editor_address_click";
    public static final String B_STORE_INFO_EDIT_TYPE_CLK ="b_store_information_editor_type_click";
    public static final String B_STORE_INFO_EDIT_SCALE_CLK ="b_store_information_editor_scale_click";
    public static final String B_STORE_INFO_EDIT_INTRODUCE_CLK ="b_store_information_editor_introduce_click";
    public static final String B_STORE_INFO_EDIT_DORM_CLK ="b_store_information_editor_dormitory_click";

    // 门店认领页Action
    public static final String B_STORE_CLAIM_SEARCH_CLk = "b_store_claim_search";
    /**
     * Claim page view; the search and card constants beside it end in a lowercase k, and the
     * search value has no _click suffix.
     */
    public static final String B_STORE_CLAIM_SHOW ="b_store_claim_view";
    public static final String B_STORE_CLAIM_ITEM_CLk = "b_store_claim_card_click";

    // 门店管理页Action
    public static final String B_STORE_MANAGEMENT_SHOW ="b_store_management_view";

    public static final String B_STORE_MANAGEMENT_SEARCH_CLK ="b_store_management_search_click";
    public static final String B_STORE_MANAGEMENT_CLAIM_CLK ="b_store_management_claim_click";
    public static final String B_STORE_MANAGEMENT_EDIT_CLK ="b_store_management_edit_click";
    /**
     * Delete click on the management page; the two popup constants right after it are the answers
     * to the confirmation.
     */
    public static final String B_STORE_MANAGEMENT_DEL_CLK = "b_store_management_delete_click";

    public static final String B_STORE_MANAGEMENT_DELPOP_YESCLK = "b_store_management_delete_popup_yes_click";
    public static final String B_STORE_MANAGEMENT_DELPOP_NOCLK = "b_store_management_delete_popup_no_click";
    // 申请认领Action
    public static final String B_STORE_INFO_CLAIM_YES_CLK = "b_store_claim_popup_yes_click";
    /**
     * The value names the popup's close action, while the constant name says NO.
     */
    public static final String B_STORE_INFO_CLAIM_NO_CLK = "b_store_claim_popup_close_click";

    /**
     * 图片选择入口窗口show
     */
    public static final String B_STORE_SAVEWINDOW_SHOW = "b_store_image_savewindow_show";
    /**
     * 图片选择入口窗口是按钮
     */
    public static final String B_STORE_SAVEWINDOWYES_CLICK = "b_store_image_savewindowyes_click";
    /**
     * 图片选择入口窗口否按钮
     */
    public static final String B_STORE_SAVEWINDOWNO_CLICK = "b_store_image_savewindowno_click";
    /**
     * 图片上传页展示
     */
    public static final String B_STORE_TPSCSC_SHOW = "b_store_image_tpscsc_show";
    /**
     * 相册选择点击
     */
    public static final String B_STORE_TPSCSCXC_CLICK = "b_store_image_tpscscxc_click";
    /**
     * 拍摄图片点击
     */
    public static final String B_STORE_TPSCSCPZ_CLICK = "b_store_image_tpscscpz_click";

    /**
     * 图片选择页面上传图片
     */
    public static final String B_STORE_IMAGE_EDIT_UPLOAD_TAP = "b_store_image_edit_upload_tap";
    /**
     * 图片选择页面删除图片
     */
    public static final String B_STORE_IMAGE_EDIT_DELETE_TAP = "b_store_image_edit_delete_tap";
    /**
     * 图片选择页面添加图片
     */
    public static final String B_STORE_IMAGE_EDIT_ADD_TAP = "b_store_image_edit_add_tap";


    // 选择城市Action
    public static final String B_STORE_SELECT_CITY_PAGE_SHOW = "b_store_select_city_page_show";
    /**
     * City page click, the partner of the show constant above it.
     */
    public static final String B_STORE_SELECT_CITY_PAGE_CLICK = "b_store_select_city_page_click";


    //添加工作地址Action
    public static final String B_STORE_ADDRESS_ADD_PAGE_SHOW ="b_store_address_add_page_show";

    /**
     * Its value does not use the b_store_address_add_page_ prefix of its neighbours, so a lookup
     * by that prefix will not find it.
     */
    public static final String B_STORE_ADDRESS_ADD_PAGE_DETAIL_CLICK ="b_store_gongzuodizhi_djxxdzsrl_click";
    public static final String B_STORE_ADDRESS_ADD_PAGE_CITY_CLICK ="b_store_address_add_page_city_click";
    public static final String B_STORE_ADDRESS_ADD_PAGE_AREA_CLICK ="b_store_address_add_page_area_click";
    public static final String B_STORE_ADDRESS_ADD_PAGE_BACK_CLICK ="b_store_address_add_page_back_click";
    /**
     * Save click on the add address page; the back click above is the other way to leave that
     * page.
     */
    public static final String B_STORE_ADDRESS_ADD_PAGE_SAVE_CLICK ="b_store_address_add_page_save_click";

    //地图定位Action
    public static final String B_STORE_ADDRESS_MAPEDIT_SHOW ="b_store_position_mapedit_show";

    public static final String B_STORE_ADDRESS_MAPEDIT_SEARCH_CLICK ="b_store_position_mapedit_search_click";// mapEditView点击
    /**
     * CANCLE is spelled the same way in both the name and the value; keep both as they are.
     */
    public static final String B_STORE_ADDRESS_MAPEDIT_CANCLE_CLICK ="b_store_position_mapedit_cancle_click";
    public static final String B_STORE_ADDRESS_MAPEDIT_CLEAR_CLICK ="b_store_position_mapedit_clear_click";
    /**
     * Confirm click in map edit, next to the cancel and clear clicks.
     */
    public static final String B_STORE_ADDRESS_MAPEDIT_CONFIRM_CLICK ="b_store_position_mapedit_confirm_click";


    /**
     * Its name says ADDRESS_ADD, but the value uses the b_store_position_ prefix of the map
     * constants.
     */
    public static final String B_STORE_ADDRESS_ADD_TOPBTN_CLICK ="b_store_position_topbtn_click";


    // 门店图片上传Action
    public static final String B_STORE_UPLOAD_PIC_BACK_BTN_CLICK = "b_store_image_sel_back_btn_click";
    /**
     * Done button on the image selection page; the back button constant above shares the
     * b_store_image_sel_ prefix.
     */
    public static final String B_STORE_UPLOAD_PIC_DONE_BTN_CLICK = "b_store_image_sel_done_btn_click";

    public static final String B_STORE_UPLOAD_PIC_CANCLE_BTN_CLICK = "b_store_image_sel_cancle_btn_click"; // 取消回到采集页.
    /**
     * Despite the CLICK1 name, the value is the selection page's show event.
     */
    public static final String B_STORE_UPLOAD_PIC_CANCLE_BTN_CLICK1 = "b_store_image_sel_show";

    /**
     * Area selection page view; the right and left click constants follow it.
     */
    public static final String B_STORE_SELECT_AREA_PAGE_SHOW = "b_store_select_area_page_show";
    public static final String B_STORE_SELECT_AREA_RIGHT_CLICK = "b_store_select_area_right_click";
    public static final String B_STORE_SELECT_AREA_LEFT_CLICK = "b_store_select_area_left_click";

    public static final String B_STORE_UPLOAD_PIC_PREVIEW_BTN_CLICK = "b_store_image_sel_preview_btn_click";// 从选择页点击了预览按钮.
    public static final String B_STORE_CLICK_PIC_PREVIEW_BTN = "b_store_image_sel_pic_preview_click";// 点击图片预览小图把图片放大.

}
