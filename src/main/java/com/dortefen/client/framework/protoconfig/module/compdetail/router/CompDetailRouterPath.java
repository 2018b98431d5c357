/*
 * Holds the route path strings and extra-key names that screens of the company detail module share
 * when they navigate and pass data. Every route path starts with either the /compdtl or the
 * /compdtlselect group prefix, and COMP_DETAIL and COMP_DETAIL_SELECT expose those prefixes on
 * their own. Each KEY_ constant names an extra that the sender puts in and the target screen reads
 * back, so both sides must use the same constant.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.router;

/**
 * 企业详情相关路由地址
 */

public interface CompDetailRouterPath {
    /**
     * 企业设置页面
     */
    String COMPANY_DETAIL_ACTIVITY = "/compdtl/company_detail";

    /**
     * 企业 Draw 设置页面
     */
    String COMPANY_DETAIL_DRAW_ACTIVITY = "/compdtl/company_draw_detail";

    /**
     * 企业主页详情页
     */
    String COMPANY_DETAIL_MAIN_ACTIVITY = "/compdtl/company_main_detail";
    /**
     * 公司名称选择页面
     */
    String COMPANY_NAME_SELECT_ACTIVITY = "/compdtlselect/company_name_select_activity";

    /**
     * companyVo 传递过来的key
     */
    String KEY_SETTING_COMPANY_VO = "key_setting_company_vo";

    /**
     * companyImgVo 传递过来的key 公司图片在此key的vo对象中
     */
    String KEY_COMPANY_PIC_DATA = "key_company_pic_data";

    /**
     * companyVideo 传递过来的key 公司视频在此key的vo对象中
     */
    String KEY_COMPANY_VIDEO_DATA = "key_company_video_data";
    /**
     * 公司设置基础信息页面
     */
    String SETTING_BASE_INFO_ACTIVITY = "/compdtl/setting_base_info";
    /**
     * 选择公司实际办公地页面
     */
    String COMP_FILL_AREA_ACTIVITY = "/compdtl/fill_area";
    /**
     * 设置公司页面
     */
    String SETTING_COMPANY_ACTIVITY = "/compdtl/setting_company";
    /**
     * 个人身份选择
     */
    String PERSONAL_IDENTITY_SELECT_ACTIVITY = "/compdtlselect/personal_identity_select_activity";
    /**
     * Route for the label selection screen; it sits under the /compdtlselect group, not /compdtl.
     */
    String COMPANY_SELECT_LABEL_ACTIVITY = "/compdtlselect/select_label";
    /**
     * Bare group prefixes: each route path in this interface is one of these two values followed
     * by a slash and a page name.
     */
    String COMP_DETAIL = "/compdtl";
    String COMP_DETAIL_SELECT = "/compdtlselect";
    String COMP_DETAIL_INTRO_EDIT = "/compdtl/intro_edit";
    /**
     * Extra key for the initial value passed to a selection screen; unlike most keys here, its
     * text does not begin with key_.
     */
    String KEY_IDENTITY_SELECT_INIT = "param_string_init_value";
    /**
     * 公司图片详情
     */
    String COMPANY_PIC_DETAIL = "/compdtl/company_pic_detail";


    /**
     * 姓名选择
     */
    String KEY_NAME_SELECT_NAME = "name";

    /** 传递进去的labelid */
    String KEY_SELECT_LABEL_ID = "key_select_ladel_id";
    /** 传递进去的labelname */
    String KEY_SELECT_LABEL_NAME = "key_select_ladel_name";

    /** 传递进去的label弹层的title */
    String KEY_SELECT_LABEL_TITLE = "key_select_ladel_title";
    /** 传递进去的label弹层的Content */
    String KEY_SELECT_LABEL_CONTENT = "key_select_ladel_content";

}
