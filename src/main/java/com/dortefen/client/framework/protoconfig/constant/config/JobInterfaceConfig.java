/*
 * Holds absolute request addresses for login codes, binding, cities, feedback, catering,
 * publishing lists, refresh and resume features, with no methods. Several fields are not final, so
 * any code can reassign them. Fields built by concatenation, including RESUME_RESUMESENDCHK from
 * Config.URL_RESUME, get their value once, when the class initializes. MISC_CREATE_APPEND and
 * MISC_UPDATE_APPEND are key=value fragments with no leading ? or &.
 */
package com.dortefen.client.framework.protoconfig.constant.config;

public class JobInterfaceConfig {

    /**
     * PUBLISH_EXPERIENCE_LIST, POST_EDU_LIST and MODIFY_JOB copy this value once, when the class
     * initializes, so reassigning it later leaves them unchanged. GET_ALL_CITIES_URL writes the
     * same base out in full and never follows it.
     */
    public static String BANG_JOB_API = "https://zpbb.58.com/bangbang/";

    /**
     * ****************************登陆、注册、找回密码************************************
     */

    public static String GOKU_GET_MOBILE_CODE = "https://passport.58.com/mobile/getcode";
    public static String GOKU_GET_VALIDCODE = "https://passport.58.com/validcode/get";
    public static String GOKU_GET_MOBILE_VERIFY_CODE = "https://verifycode.58.com/captcha/getV2";

    public static String GOKU_GET_CHECKPHONE = "https://pwebapp.58.com/repo/checkphoneV2";

    /***
     *  绑定微信URL
     */
    public static final String BIND_WX_URL = "https://wxzcm.58.com/wxbinding";

    /***
     *  判断是否已经绑定微信URL
     */
    public static final String IS_BIND_WX_URL = "https://wxzcm.58.com/isbinding";

    /**
     * 获取所有城市
     */
    public static final String GET_ALL_CITIES_URL = "https://zpbb.58.com/bangbang/allcities";

    /**
     * 上传意见反馈
     */
    public static final String FEEDBACK_URL = "https://zpbb.58.com/zcm/api/v2/feedback";

    /**
     * 职位对外可创建
     */
    public static String MISC_CREATE_APPEND = "from=bb_openmeg";

    /**
     * 职位对外可刷新
     */
    public static String MISC_UPDATE_APPEND = "from=bb_jobupmeg";


    /**
     * The two catering addresses are built from this value once, at class initialization.
     * RESUME_RESUMEDOWNLOAD already carries a query string, so extra parameters on it must join
     * with &.
     */
    public static String CATERING = "https://zpbb.58.com/zcm/v1/catering/";
    /**
     * 获取餐饮相关数据
     */
    public static String JOB_CATERING_URL = CATERING + "getcateringservice";

    /**
     * 获取套餐介绍
     */
    public static String JOB_CATERING_INTRO_URL = CATERING + "serviceintro";

    /**
     * 获取经验列表
     */
    public static String PUBLISH_EXPERIENCE_LIST = BANG_JOB_API + "postwordexperlist";

    /**
     * 获取学历列表
     */
    public static String POST_EDU_LIST = BANG_JOB_API + "postedulist";

    /**
     * 刷新职位
     */
    public static String JOB_VIP_REFRESH = "https://mrefreshmgr.vip.58.com/m/common/refresh";

    /**
     * 简历发送
     */
    public static String RESUME_RESUMESENDCHK = Config.URL_RESUME + "bangbang/ajax/resumeSendChk";

    /**
     * 简历下载
     */
    public static String RESUME_RESUMEDOWNLOAD = "https://jianli.58.com/mresumepackage/?from=zcm,notdetail,other";

    /**
     * 类目编辑职位
     */
    public static String MODIFY_JOB = BANG_JOB_API + "commonmodify";
}
