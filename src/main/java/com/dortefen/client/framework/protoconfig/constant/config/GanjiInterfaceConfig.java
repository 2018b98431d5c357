/*
 * Holds the client's request addresses as string constants, with no methods. Most are relative
 * paths made by appending an endpoint segment to GANJI_API. GANJI_SETTOP_URL and GANJI_REFRESH_URL
 * are full absolute addresses, and they are not final, so any code can reassign them at runtime.
 * GJ_GET_RESUME_LIST_RESUME_URL and GJ_GET_RESUME_LIST_SEARCH_URL are bare segment names. The
 * constants are grouped by feature: login, top placement and refresh, job publishing, invitations
 * and company data, chat, delivery settings, resumes and downloads, visitor status, and coin
 * payment.
 */
package com.dortefen.client.framework.protoconfig.constant.config;

/**
 * Description 赶集接口路径配置
 */
public class GanjiInterfaceConfig {

    /**
     * Shared prefix for the relative paths below; it starts and ends with a slash, so appended
     * segments need no leading slash. It has no scheme or host, so these paths resolve only
     * against a base address given elsewhere. It and every constant built from it are static final
     * values made from literals, which makes them compile-time constants that Java inlines into
     * the classes using them; a change here takes effect there only after those classes are
     * recompiled.
     */
    public static final String GANJI_API = "/zhaocaimaogj/v1/";
    /**
     * Example: the concatenation gives /zhaocaimaogj/v1/invite/gjbatchinvitetalentsbyresume;
     * GJ_GET_MATCH_JOBLIST further down resolves to this same path.
     */
    public static final String GJ_BATCH_PUSHRESUME = GANJI_API + "invite/gjbatchinvitetalentsbyresume";//批量推荐接口
    public static final String GJ_LOGIN_SUCCESS = GANJI_API + "login/gjloginsuccess";

    /**
     * -----------------------------设置置顶-----------------------------1
     */
    //写入置顶
    public static String GANJI_SETTOP_URL = "https://zhiding.ganji.com/m/infotop/createZhiding";
    //调用置顶
    public static String GANJI_REFRESH_URL = "https://refresh.ganji.com/mobile";
    //是否允许刷新
    public static final String GET_EXPAND_INFO_URL = GANJI_API + "goldexhibition/getenterexhibtionstate";//是否开通过扩展标类型
    //置顶所需数据
    public static final String GET_LOCAL_LIST = GANJI_API + "resume/getlocallist";//极速刷新所需地址



    /****
     * 赶集发布
     *
     */
    public static final String GJ_CHECK_SSCODE = GANJI_API + "login/checksscode";//验证ssocde
    public static final String GET_JOB_LIST_DATA = GANJI_API + "job/gjgetjoblist";//职位列表
    public static final String CLOSE_JOB_POSITION = GANJI_API + "job/gjpositionclosestate";//下架职位
    public static final String RECOVER_JOB_POSITION = GANJI_API + "job/gjpositionrecover";//重新开启
    public static final String GET_JOB_STATUS_DATA = GANJI_API + "job/gjjobselecttype";//发布查询状态类型
    public static final String GET_JOB_TYPE = GANJI_API + "job/gjgetjobtype";//获取职位类型
    public static final String GET_WELFARE_INFO_DATA = GANJI_API + "job/gjgetwelfare";//获取职位福利
    public static final String GET_EDU_INFO_DATA = GANJI_API + "job/gjpostedulist";//获取学历
    /**
     * Resolves to the same path as GJ_GET_EXPERIENCE_LIST, so both names reach one endpoint.
     */
    public static final String GET_EXP_INFO_DATA = GANJI_API + "job/gjpostwordexperlist";//经验
    public static final String GET_JOB_LAST_INFO = GANJI_API + "job/gjgetlastedinfo";//最近一次数据
    public static final String GET_SALARY_DATA = GANJI_API + "job/gjgetsalary";//薪资数据
    public static final String GET_JOB_SHARE_INFO = GANJI_API + "job/gjwxshare";//分享内容
    public static final String GET_USER_NOW_FIND = GANJI_API + "resume/getusernowfind";//极速刷新:查询当前置顶用户
    public static final String GJ_CATE_AND_OTHER = GANJI_API + "resume/getcateandother";//分类信息
    public static final String GJ_GET_CATEGORY_INFO = GANJI_API + "job/gjgetcategoryinfo";//类目信息
    public static final String GJ_GET_EXPERIENCE_LIST = GANJI_API + "job/gjpostwordexperlist";//获取已截取好的经验数据
    public static final String GJ_GET_ALL_CITIES = GANJI_API + "job/gjallcities";//获取选择城市中的 全部城市
    public static final String GJ_GET_HOT_POSITION = GANJI_API + "resume/gjhotpositionlist";//获取热门职位
    public static final String GJ_PUBLISH_VERIFICATION_CODE = GANJI_API + "job/gjpublishverificationcode";//生成发布码
    public static final String DO_SUBMIT_PUBLISH = GANJI_API + "job/gjcategorypublish";  //发布职位
    public static final String GET_JOB_TYPE_LIST = GANJI_API + "enterprise/gjgetjobtypelist";//获取职位类型
    public static final String GET_JOB_INFO_FOR_SEND = GANJI_API + "job/gjgetjobinfoforsend";//获取单条投递信息用于修改
    public static final String DO_SUBMINT_JOB_CHANGE = GANJI_API + "job/gjcommonmodify";//修改职位
    public static final String GJ_GET_WORK_DITRICTS = GANJI_API + "job/gjtargetarea";//可投地区
    public static final String GJ_PUSH_RESUME = GANJI_API + "invite/gjinvitetalentsbyresumelist";//简历推荐接口
    public static final String GJ_RECEIVER_RESUME_POINT = GANJI_API + "/resume/receiveresumepoint";//简历推荐获取积分

    public static final String GJ_COMMON_CHECK_PUBLISH = GANJI_API + "job/gjcommoncheckpublish";//发布前检查

    /**
     * ***************************投递数据(邀约)
     ***************************
     **/

    public static final String GJ_GET_INVITELIST = GANJI_API + "invite/gjgetinvitelist";//获取投递列表
    /**
     * Shares the invite/ segment and the trailing note with GJ_GET_INVITELIST but names a
     * different endpoint, gjinviteperson.
     */
    public static final String GJ_GET_INVITELIST_PERSION_FOR_SEND = GANJI_API + "invite/gjinviteperson";//获取投递列表
    public static final String IM_GET_INVITATION_FOR_SEND = GANJI_API + "job/gjgetinvitationforsend";//获取「下翻加载邀约信息」
    /**
     * The company constants from here through GET_SHARE_ABOUT_COMPANYIFNO all sit under the
     * enterprise/ segment, and the email-auth status path after them moves to authenticate/.
     */
    public static final String CREATE_COMPANY_INFO = GANJI_API + "enterprise/gjcreatecominfo";   //创建公司信息
    public static final String GET_COMPANY_INDUSTRY = GANJI_API + "enterprise/gjgetcompanyindustry";//获得所在行业数据
    public static final String GET_COMPANY_SIZE = GANJI_API + "enterprise/gjgetcompanysize";   //获得公司规模数据
    public static final String GET_COMPANY_PROPERTY = GANJI_API + "enterprise/gjgetnob";   //获得公司属性数据
    public static final String SET_COMPANY_INFO = GANJI_API + "enterprise/gjsetcominfo";//设置公司信息
    public static final String GET_COMPANY_INFO = GANJI_API + "enterprise/gjgetcompanyinfo";//获取公司信息
    public static final String GET_SHARE_ABOUT_COMPANYIFNO = GANJI_API + "enterprise/gjcompanyshareinfo";//分享数据
    public static final String COMPANY_MAIL_AUTH_CHECK_STATUS_URL = GANJI_API + "authenticate/getemailauthstate";// 查询企业邮箱认证认证状态

    /** ***************************聊天类***************************/
    //历史消息流
    public static final String GET_BANGBANGTEAM_MSGS = GANJI_API + "imcall/gjgetmsgflow";
    public static final String GET_ICONS_BY_UIDS = GANJI_API + "user/gjgeticonandnamebyuid";//通过uid获取用户的icon数据
    public static final String GET_IM_TOKEN = GANJI_API + "imcall/gjimtokencheck";
    //普通账号归属列表
    public static final String GET_AUTH_LIST = GANJI_API + "authenticate/getuserstatenew";//普通账号归属
    //获取邦邦招聘帮主权限
    public static final String GET_MY_GUIDEAUTH = GANJI_API + "authenticate/gjguideauth";//帮主账号归属
    //聊天页面获取IM热点
    public static final String GET_SMART_SERVER_URL = GANJI_API + "imcall/gjCustomerServiceRobot";//IM求助
    //获取会话列表-获取置顶和未读获取头像
    public static final String GJ_CHAT_GET_POST_LIST = GANJI_API + "job/gjgetpostlist";
    public static final String GJ_GET_CHAT_RESUMEINFO = GANJI_API + "resume/gjgetchatresumeinfo";//查询简历
    /**
     * This segment and the one in GET_SMART_SERVER_URL contain upper-case letters; keep their case
     * when editing, since URL paths are case-sensitive under the URI standard.
     */
    public static final String IM_CALL_AVA_COUNT = GANJI_API + "imcall/gjgetIMCallAvaCount";//判断是否到额度用完

    /** ***************************投递设置***************************/
    public static final String GJ_GET_HOT_JOB_NAME = GANJI_API + "resume/gethotjob";
    public static final String GJ_GET_RESUME_AGE_LIST = GANJI_API + "resume/gjresumesearchagelist";
    public static final String GJ_GET_RESUME_EXPER_LIST = GANJI_API + "resume/gjresumesearchexperlist";


    /**
     * Company and job search lists both sit under enterprise/, not the resume/ segment used by the
     * delivery-setting lists just above.
     */
    public static final String GET_SEARCH_COMLIST = GANJI_API + "enterprise/gjgetsearchcomlist";
    public static final String GET_SEARCH_JOBLIST = GANJI_API + "enterprise/gjgetsearchjoblist";

    /** ***************************邀约***************************/
    public static final String GJ_GET_MATCH_JOBLIST = GANJI_API + "invite/gjinvitetalentsbyresume";


    /**
     * Sits under the login/ segment although it is placed after the invitation group.
     */
    public static final String GJ_GET_USER_SSCODE = GANJI_API + "login/getuidsscode";


    /** ***************************简历***************************/
    public static final String GJ_GET_RESUME_LIST = GANJI_API + "resume/{path}";
    /**
     * The value keeps a literal {path} token that nothing in this class replaces. Putting
     * GJ_GET_RESUME_LIST_RESUME_URL in its place would give /zhaocaimaogj/v1/resume/gjresumelist,
     * and GJ_GET_RESUME_LIST_SEARCH_URL would give /zhaocaimaogj/v1/resume/gjsearchlist.
     */
    public static final String GJ_GET_RESUME_DOWNLOAD = GANJI_API + "resume/gjdownloadconfirm";
    /**
     * Bare segment with no GANJI_API prefix and no slash, so it is not a request path by itself;
     * it yields one only when placed into a template such as GJ_GET_RESUME_LIST.
     */
    public static final String GJ_GET_RESUME_LIST_RESUME_URL = "gjresumelist";
    public static final String GET_RESUME_SMS = GANJI_API + "resume/gjgetsms";
    public static final String GET_RESUME_CHECK_SMS = GANJI_API + "resume/gjchecksms";
    /**
     * Same form as GJ_GET_RESUME_LIST_RESUME_URL: a prefix-free segment to fill the {path} slot of
     * GJ_GET_RESUME_LIST.
     */
    public static final String GJ_GET_RESUME_LIST_SEARCH_URL = "gjsearchlist";
    public static final String GJ_MESSAGE_RESUME_LIST = GANJI_API + "resume/gjmessageresumelist";
    public static final String RESUME_DETAIL = GANJI_API + "resume/gjresumedetail";

    public static final String GJ_SET_RESUME_READ = GANJI_API + "resume/gjresumeread";
    public static final String GJ_DELTET_RESUME = GANJI_API + "resume/gjdelresume";

    public static final String GET_JOB_RESUME_CARD_INFO = GANJI_API + "resume/gjgetresumecard";//简历名片查询

    /*** 下载简历相关***/
    public static final String RESUME_DOWNLOAD_REAL = GANJI_API + "resume/gjdownload";
    public static final String GET_RESUME_RESOURCE = GANJI_API + "resume/gjgetresource";
    /**
     * Together with GJ_GET_RESUME_DOWNLOAD and RESUME_DOWNLOAD_REAL, this is one of three resume/
     * download paths; its note marks it as the check run before download.
     */
    public static final String RESUME_DOWNLOAD_CHECK = GANJI_API + "resume/gjdownloadready";//下载简历前检查
    /*** 关注我联系我相关***/
    public static final String GJ_INTEREST_ME_LIST =
            GANJI_API + "visitor/gjgetinterestmelist"; //关注我/联系我列表
    /**
     * Checks the state behind the list in GJ_INTEREST_ME_LIST; GJ_INTEREST_ME_SET_STATUS below
     * writes it, all under visitor/.
     */
    public static final String GJ_INTEREST_ME_CHECK_STATE =
            GANJI_API + "visitor/gjcheckinterestmestatus"; //查询关注我/联系我状态
    public static final String GJ_INTEREST_ME_SET_STATUS =
            GANJI_API + "visitor/gjsetinterestmestatus"; //设置关注我/联系我状态

    /***猫币相关***/
    public static final String CAT_COIN_PAY = GANJI_API + "resource/catcoinpay";//开通简历下载服务
    /**
     * Pairs with CAT_COIN_PAY under the resource/ segment; that one opens the resume download
     * service and this one closes it.
     */
    public static final String CAT_COIN_PAY_CLOSE = GANJI_API + "resource/gjcatcoinpayclose";//关闭简历下载服务
    public static final String GJ_GET_CATCOIN = GANJI_API + "resource/gjexpirecatcoin";//猫币查询接口
}
