/*
 * Collects, as public static String fields, the server request identifiers that other client code
 * refers to by name; the class has no methods and is never instantiated here, so it works only as
 * a shared lookup table. Values come in two shapes: slash-led paths such as "/visitor/interests"
 * and dotted module.action names such as "job.deleteposition", and both shapes sit side by side
 * within the same feature group. Fields declared final with a literal initializer are compile-time
 * constants that Java copies into each class reading them, so changing one means recompiling those
 * readers. Fields without final are ordinary static state: any code in the process can reassign
 * them, and callers see whatever value is current when they read it.
 */
package com.dortefen.client.framework.protoconfig.constant.config;

/**
 * @description 接口配置文件-加密
 */
public class JobRetrofitEncrptyInterfaceConfig {

    // 虚拟访客相关
    // 获取虚拟访客列表请求
    public static String VISITOR_GET_INTEREST_ME_LIST = "/visitor/interests";
    /**
     * The visitor group mixes both shapes: the list request just above is a slash path, while this
     * mark-as-read entry and the coin entries below are dotted names.
     */
    public static String VISITOR_SET_READ = "visitor.setinterestmestatusv2";
    public static String COIN_GET_EXPIRE_CATCOIN = "coin.expirecatcoin";
    /**
     * The coin entries share the "coin." module prefix even though they sit under the visitor
     * heading; the grouping comments describe features, not server modules.
     */
    public static String COIN_GET_CAT_COIN_PAY = "coin.catcoinpay";


    // 职位相关接口
    public static final String JOB_DELETE_POSITION = "job.deleteposition";

    /* 获取匹配的职位 */
    public static final String JOB_GET_MATCHJOB = "job.matchjob";
    /**
     * Navigation, describe-template and template-status entries all use the "job." module prefix,
     * but their field names do not always track the value's last segment. For example,
     * JOB_GET_DESCRIBE_TEMPLATE holds "job.getjobmodel".
     */
    public static final String JOB_GET_NAVIGATION = "job.navigation";
    public static final String JOB_GET_DESCRIBE_TEMPLATE = "job.getjobmodel";
    public static final String JOB_DESCRIBE_TEMPLATE_STATUS = "job.hasjobmodel";

    /**
     * The AI refresh list stays in the "job." module rather than the "aihr." or "aiinter." modules
     * used further down.
     */
    public static final String JOB_GET_AI_REFRESH_JOB_LIST = "job.getairefreshjoblist";

    // 职位发布与编辑
    public static final String JOB_PUBLISH = "job.categorypubliublish";
    public static final String PUBLISH_CHECK_NEW_USER = "job.newuser";
    public static final String JOB_NEW_USER_AB_TEST = "job.newuserabtest";
    public static final String JOB_GET_LAST_JOB_INFO = "job.getlastedinfo";
    public static final String JOB_GET_JOB_LIST_ITEM = "job.getjobitem";
    /**
     * Unlike its final neighbours, this business job-list entry is non-final, so a reassignment
     * anywhere in the process changes what later readers get, without recompiling them.
     */
    public static String JOB_GET_JOB_LIST_BUSSINESS = "job.getjoblistforbusinessv2";
    public static final String JOB_GET_POSITION_CLOSE_STATE = "job.positionclosestate";
    public static final String JOB_GET_TYPE_TAG = "job.getjoblabelv2";
    public static final String JOB_GET_WEFLARE = "job.welfare";
    public static final String JOB_GET_EDU_LIST = "job.edulist";
    public static final String JOB_GET_AGE_LIST = "job.agelist";
    public static final String JOB_GET_INDU_LIST = "job.publishindustry";
    public static final String JOB_GET_INDU_CATE_LIST = "job.industrycate";
    public static final String JOB_GET_WORK_ADDRESS = "job.getworkaddress";
    public static final String JOB_ADD_WORK_ADDRESS = "job.addworkaddress";
    public static final String JOB_GETSPEEDPACK = "job.getspeedpack";
    /**
     * The package click report is another non-final entry inside a block that is otherwise final.
     */
    public static String JOB_PACKAGE_CLICK_REPORT = "job.packageclickreport";

    /**
     * The quick-shelf buy and use entries live under the "fastshelf." prefix, while the dialog and
     * guide entries below stay under "job.". Their last segments keep mixed case, for example
     * "jisuUseShelfup", and String comparisons are case-sensitive.
     */
    public static final String JOB_QUICK_BUY_ORDER = "fastshelf.buy";
    public static final String JOB_QUICK_SHELF_UP = "fastshelf.use";
    public static final String JOB_QUICK_SHELF_UP_DIALOG = "job.jisuUseShelfup";
    public static final String JOB_GUIDE_QUICK_BUY = "job.jisuBuyShelfup";

    public static final String JOB_AGENT_COMPANY_LIST = "job.dzcompany"; // 获取代招企业列表

    /**
     * The messaging entries here are slash paths under "/mesflow" and "/mes".
     */
    public static final String GET_MESSAGE_LIST_DATA = "/mesflow/newzpbiz"; // 获取招聘信息的沟通列表数据
    public static final String GET_IM_QUICK_HANDLER_LIST = "/mesflow/fastdeal"; // 获取信息流简历卡快速处理列表
    public static final String JOB_GET_CHAT_RESUMEINFO = "/mes/resumeinfo"; // 获取聊天界面简历数据
    /**
     * The resume-id swap entry is dotted and uses the "resume." module, although it sits in the IM
     * block.
     */
    public static final String JOB_IM_UPDATE_RESUMEID = "resume.getconfuseresumeid"; // IM更换简历ID
    /**
     * The IM call count uses the dotted "mes." module, while its neighbours use "/mes" slash
     * paths. The two shapes name the module the same way but are distinct strings.
     */
    public static final String IM_CALL_AVA_COUNT = "mes.getimcallavacount";

    // 卡片操作
    public static String POST_CARD_VANISH_ACTION = "invi.cardoperation";

    //AI面试官
    public static final String AI_INTER_SAVE_QUESTIONS = "/aiinter/savequestions"; //保存问题（筛选页-新建面试题、AI面试题目的保存）
    /**
     * The AI interviewer entries from here on are slash paths under "/aiinter", apart from the
     * feedback-saving entry, which is the dotted "aihr.savefeedbackinfo".
     */
    public static final String AI_INTER_GET_JOB_LIST = "/aiinter/getjoblist"; //获取职位列表（筛选页、筛选标签配置页）
    public static final String AI_INTER_GET_AI_INTER_INFO = "/aiinter/getaiinterinfo"; //获取AI面试信息（筛选页、筛选标签配置页、其他页）
    public static final String AI_INTER_GET_QUESTIONS = "/aiinter/getquestions"; //获取面试问题（面试题目配置页）
    public static final String AI_INTER_SET_AI_INTER_INFO = "/aiinter/setaiinterinfo"; //设置AI面试信息（筛选标签配置页）
    public static final String AI_INTER_SEND_INVITE = "/aiinter/sendimchatcard"; //发送面试卡片, 批量邀请
    public static final String AI_INTER_GET_QUELIST = "/aiinter/imchatcontent"; //获取面试题 聊天传题目
    public static final String AI_INTER_ADVISE = "/aiinter/advise"; //AI面试建议
    public static final String AI_INTER_QUESTIONS_CHECK = "/aiinter/questioncheck";  //用户输入面试题的内容、字数、格式的AI审核
    public static final String AI_HR_SAVE_FEEDBACK_INFO = "aihr.savefeedbackinfo";
    /**
     * The field names say video, but the values stay under "/aiinter" like the rest of the group.
     */
    public static final String AI_VIDEO_GET_USER_RESUME_INFO = "/aiinter/getresumeurl";
    public static final String AI_VIDEO_SKIP_QUESTION_BEFORE_INFO = "/aiinter/getinfostate";

    /**
     * The AI interview popup uses the dotted "job." module, not the "/aiinter" paths around it.
     */
    public static final String AI_INTERVIEWPOPUP = "job.aiinterviewpopup"; //获取AI面试弹窗信息
    //视频面试
    public static final String VIDEO_AIINTER_COMPLAINT = "/aiinter/complaint"; // AI面试官--视频面试-->投诉举报
    /**
     * Complaint and suit-mark share the "/aiinter" prefix with the video retrieval and the
     * versioned deliver list ("deliverlistv2").
     */
    public static final String VIDEO_AIINTER_SUITMARK = "/aiinter/suitmark"; // AI面试官--视频面试-->标记合适
    public static final String VIDEO_AIINTER_GET_VIDEO = "/aiinter/getvideo";
    public static final String VIDEO_AI_INTER_DELIVER_LIST = "/aiinter/deliverlistv2";

    //视频面试
    public static final String VIDEO_AI_INTER_GET_PHONE = "aiinter.getphone"; // 获取虚拟号码
    /**
     * The virtual-number request just above is the dotted "aiinter.getphone", while this unread
     * request is a slash path under the same module name.
     */
    public static final String VIDEO_AI_INTER_UNREAD = "/aiinter/unreadvideo";

    // IM沟通页AI面试官数字
    public static final String IM_QUICK_HANDLE_VIDEO_UNREAD_NUM = "/aiinter/unreadvideocount"; // 视频面试未读数
    public static final String IM_QUICK_HANDLE_VIDEO_LIST = "/aiinter/expressvideo"; // 视频面试列表接口
    //AI面试官气泡(红点)
    public static final String IM_SHOW_AIINTER_TIP = "/aiinter/cu/list";

    // 视频面试相关接口
    public static final String VIDEO_INTERVIEW_GET_PHONE = "interview.getphone"; // 获取虚拟号码
    /**
     * The get-phone entry just above is "interview.getphone", which is separate from
     * "aiinter.getphone" in the AI group. The two fields hold different values and are not
     * interchangeable.
     */
    public static final String VIDEO_INTERVIEW_RESUME_LIST = "interview.resumelistv2"; // 获取视频面试列表数据
    public static final String VIDEO_INTERVIEW_RESUME_OPERATE = "interview.resumeoperate"; // 视频面试简历操作

    // 线下面试相关接口
    public static final String IM_INTERVIEW_GET_BANNER = "/mes/imsetting"; // 获取顶部条显示状态
    /**
     * The offline interview block mostly uses slash paths under "/interview", but the banner
     * status is under "/mes/imsetting" and cancellation is the dotted "interview.cancel".
     */
    public static final String IM_INTERVIEW_GET_END_LIST = "/interview/endlist"; // 获取面试结束列表数据
    public static final String IM_INTERVIEW_GET_BEFORE_LIST = "/interview/beforelist"; // 获取面试开始前列表数据
    public static final String IM_INTERVIEW_GET_DETAIL = "/interview/detail"; // 获取面试详情数据接口
    public static final String VIDEO_INTERVIEW_CANCEL = "interview.cancel"; // 取消面试
    public static final String IM_INTERVIEW_GET_TYPES = "/interview/gettypes"; // 获取线下面试的面试状态
    /**
     * The feedback types fetch and the feedback submit are two distinct paths,
     * "/interview/feedbacktype" and "/interview/feedback".
     */
    public static final String VIDEO_INTERVIEW_GET_FEEDBACK = "/interview/feedbacktype";
    public static final String VIDEO_INTERVIEW_COMMIT_FEEDBACK = "/interview/feedback"; // 提交面试反馈


    /**
     * Both the category publish entry and its v2 entry are non-final and coexist; nothing here
     * selects between them, so callers decide which one they read.
     */
    public static String JOB_GET_COMMON_PUBLISH = "job.categorypublish";
    public static String JOB_GET_COMMON_PUBLISH_V2 = "job.categorypublishv2";//通用拆分岗位类新接口

    //背景调查
    public static final String SURVEY_PAY = "survey.pay";//深度背调提交
    /**
     * The background-survey entries share the "survey." prefix. The submit entry is simply
     * "survey.pay".
     */
    public static final String SURVEY_GET_BG_SURVEY_INFO = "survey.getbgsurveyinfo";//获取深度背调信息
    public static final String SURVEY_BG_GET_RECORD_LIST = "survey.getrecordlist";//获取深度背调阅读列表
    public static final String SURVEY_BG_CHECK_IDCARD = "survey.checkidcard";//校验身份证
    public static final String SURVEY_BG_CHECK_JUMPURL = "survey.jumpurl";//获取背调跳转链接
    public static final String SURVEY_BG_NOBLE_ALERT = "survey.noblealert";//获取深度背调弹窗数据


    //企业视频相关接口
    public static final String VIDEO_EDITOR_MUSIC = "ent.companymusic"; // 相册背景音乐列表
    /**
     * The company video list, publish, delete and set-first entries use "entvideo.", while the
     * music list above uses "ent.".
     */
    public static final String VIDEO_GET_LIST = "entvideo.getvideolist";
    public static final String VIDEO_PUBLISH = "entvideo.addvideo";
    public static final String VIDEO_DELETE_ITEM = "entvideo.delvideo";
    public static final String VIDEO_SET_FIRST_ITEM = "entvideo.setfirstvideo";

    /**
     * The work experience list stays under "job." even though it sits among company and video
     * entries.
     */
    public static final String JOB_GET_WORDEXPERLIST = "job.wordexperlist";//工作经验列表

    /**
     * The red-dot data for the chat entry is a slash path under "/mesflow", like the message list
     * entries earlier.
     */
    public static final String MAIN_MSG_GET_UNREAD = "/mesflow/shockpoint";//获取招聘端聊天页入口红点透传数据

    public static final String OPERATION_CONFIG_FLOAT_WINDOW = "operationconfig.floatwindow";//获取浮窗的数据

    public static final String JOB_INFOSHELFUP = "job.infoshelfup";//信息上架

    public static final String JOB_POSITION_SUMMARY = "job.positionsummary";//职位概要

    /**
     * The load-flags entry is non-final, as are most of the company entries that follow.
     */
    public static String USER_GET_LOADFLAGS = "user.loadflags";

    public static String COMPANY_IS_CLAIM = "ent.getclaim";

    /**
     * The company info setter has three entries: "ent.setcominfo" here, "ent.setcominfov2" in
     * COMPANY_SAVE_INFO below, and "ent.setcominfov3" in COMPANY_SAVE_INFO_NEW further down. Each
     * is separate and non-final.
     */
    public static String COMPANY_SET_INFO = "ent.setcominfo";
    public static String COMPANY_PAGE_PROFILE = "ent.getcompanyprofile";
    public static String COMPANY_PAGE_FEATURE = "ent.getfeatureandwelfare";
    public static String COMPANY_STORE_NAME_INFO = "ent.getshoplist";
    public static String GET_SET_BRAND = "ent.setbrand";
    public static String COMPANY_PAGE_PIC_TAG = "ent.getentpictag";
    public static String COMPANY_SAVE_INFO = "ent.setcominfov2";

    /**
     * The IM uid lookup is final, in contrast to the non-final company entries before it.
     */
    public static final String IM_GET_UID = "mes.getimuid";

    //获取面试房间用户列表
    public static final String VIDEO_INTERVIEW_ROOM_USERS = "multiinter.roomusers";

    //获取面试房间列表
    public static final String VIDEO_INTERVIEW_ROOM_LIST = "multiinter.roomlist";
    /**
     * VIDEO_INTERVIEW_AUTH and JOB_MULTIINTER_AUTH both hold "multiinter.auth". Since both are
     * final constants, editing one leaves the other, and every class compiled against it,
     * unchanged.
     */
    public static final String VIDEO_INTERVIEW_AUTH = "multiinter.auth";
    public static final String VIDEO_INTERVIEW_JOBLIST = "multiinter.joblist";
    public static final String VIDEO_INTERVIEW_PRENEWROOM = "multiinter.prenewroom";
    public static final String VIDEO_INTERVIEW_NEW_ROOM = "multiinter.newroom";
    public static final String VIDEO_INTERVIEW_INVITE = "multiinter.invite";
    public static final String VIDEO_INTERVIEW_WXSHARE = "multiinter.wxshare";
    public static final String VIDEO_INTERVIEW_CANCEL_ROOM = "multiinter.cancelroom";
    public static final String VIDEO_INTERVIEW_CLIENTINFO = "multiinter.clientinfo";

    /**
     * The transient activity data entry uses its own "transientacti." module.
     */
    public static final String TRANSIENTACTI_APPDATA = "transientacti.appdata"; // 瞬时活动数据

    public static final String JOB_BATCH_PUBLISH = "job.batchpublish"; // 批量发布岗位
    /**
     * The job list here is "job.getjoblistv4", which is distinct from the business job-list entry
     * ("job.getjoblistforbusinessv2") and from the poster and aggregation job lists.
     */
    public static final String JOB_GET_JOB_LIST = "job.getjoblistv4"; // 获取岗位列表
    /**
     * The common-modify pair mirrors the common-publish pair: a plain entry and a v2 entry, both
     * present.
     */
    public static final String JOB_GET_COMMON_MODIFY_V2 = "job.commonmodifyv2";  // 通用拆分岗位信息更新
    public static final String JOB_GET_COMMON_MODIFY = "job.commonmodify"; // 修改之前获取岗位信息
    public static final String POSITION_RECOVER = "job.positionrecover"; // 恢复历史岗位
    public static final String GET_USER_QUICK_REPLY = "/mes/quickreply"; // 获取快捷回复
    public static final String SET_USER_QUICK_MSG = "/mes/setquickmsg";
    public static final String GET_USER_QUICK_MSG = "/mes/getquickmsg";
    /**
     * This live-booking check sits outside the live block below, which also holds a separate
     * booking-status path.
     */
    public static final String ZCM_LIVE_CHECK_BOOKING = "/zplive/checkbooking";
    public static final String INVI_POPNUMBER = "/feedback/detainrecord";
    public static final String SET_USER_UNFIT = "/feedback/unfit";
    public static final String ZCM_CHAT_MARK = "/feedback/zcm/update";
    public static final String JOB_BATCH_PUSHRESUME = "invi.batchinvitetalentsbyresume";
    /**
     * These two feedback paths are single-segment, "/getfeedback" and "/feedback". "/feedback" is
     * also the leading part of "/feedback/unfit" and "/feedback/zcm/update", but as strings they
     * are all distinct.
     */
    public static final String JOB_RESUME_FEEDBACK_INFO = "/getfeedback";
    public static final String JOB_RESUME_UPDATE_FEEDBACK = "/feedback";

    /**
     * The phone-number list is non-final and holds "/phone/numbers". The contact-method block
     * further down uses different "/phone/..." paths for add, switch, remove, modify and pre.
     */
    public static String USER_GET_PHONE_LIST = "/phone/numbers";//获取联系电话列表
    public static final String USER_CANCEL_ADVATA = "user.iconselectcancel";//用户取消头像更换
    public static final String USER_CONFIRM_ADVATA = "user.iconselectconfirm";//用户确认头像更换
    public static final String GET_USER_PRIVACY_INFO = "user.getauthinfo";//获取用户个人隐私相关数据
    public static final String GET_USER_DISPLAY_PLATFORM = "user.getdisplayplatform";//用户信息展示的平台
    public static final String UPDATE_USER_DISPLAY_PLATFORM = "user.updatedisplayplatform";//更改信息展示的平台
    /**
     * The auth-state and email-auth entries are non-final and use the "auth." module, while the
     * user privacy and platform entries around them are final and use "user.".
     */
    public static String GET_USER_AUTH_STATE = "auth.getuserstatev2"; // 获取认证状态详情
    public static String GET_EMAIL_AUTH_STATE = "auth.getemailauthstate";//招聘端邮箱认证状态接口
    public static final String JOB_GET_JOBTYPELIST = "job.getjobtypelist";//获取岗位类型列表
    /**
     * The job type entries differ: "job.getjobtypelist" and the versioned "job.jobselecttypev3"
     * are two separate requests.
     */
    public static final String JOB_GET_JOBSELECTTYPE = "job.jobselecttypev3";

    public static final String AI_HR_ENTRANCE_INFO = "aihr.getentranceinfo";//获取入口信息
    /**
     * The competitive entries carry the server's own spelling, "competiveinfo" and
     * "competivejobsv2". The field names and values differ in spelling, so search by value when
     * tracing calls.
     */
    public static final String AI_HR_GET_COMPETITIVE_INFO = "aihr.competiveinfo";//获取和竞争者的薪资对比
    public static final String AI_HR_GET_COMPETITIVE_JOBS = "aihr.competivejobsv2";//获取竞争岗位列表
    public static final String AI_HR_DESC_INFO = "aihr.getbasicinfo";//获取岗位信息页基础信息
    public static final String AI_HR_REPORT_ACTIONS = "aihr.reportaction";//自定义操作上报，用以操作数据上报

    /**
     * The logging entries are split across two modules: "client." for the general log and security
     * switch, and "clientlog." for the three upload entries. All of them are non-final.
     */
    public static String CLIENT_GENERALLOG = "client.generallog"; // client埋点
    public static final String BUSINESS_AGGREATION_JOB_LIST = "businessaggreation.joblist";  // 获取聚合岗位列表
    public static final String BUSINESS_AGGREATION_TOP_AGGREATION = "businessaggreation.topaggreation";
    /**
     * The anti-cheat check is non-final, between two final aggregation entries.
     */
    public static String ANTI_CHEAT_VALIDATE_CHECK = "anticheat.validatecheck";  // 反作弊校验
    public static String CLIENTLOG_SEC_SWITCHER = "client.securitylogswitcher";   // client安全日志开关
    public static String CLIENTLOG_UPLOAD_SEC = "clientlog.uploadsecurityfile"; // 上传安全日志文件
    public static String CLIENTLOG_UPLOAD_STR = "clientlog.uploadstr";  // 上传日志字符串
    public static String CLIENTLOG_UPLOAD = "clientlog.upload";  // 上传日志
    public static final String APP_HOME_SKIN = "appskin.getconfig";  // app皮肤配置


    /**
     * The IM greeting trigger is the dotted "mes.sendim".
     */
    public static final String SEND_IM = "mes.sendim"; // 触发IM打招呼

    public static final String JOB_MULTIINTER_VIDEOPAGES = "multiinter.videopages"; // 多人视频面试获取候选人视频
    /**
     * This entry duplicates the value of VIDEO_INTERVIEW_AUTH.
     */
    public static final String JOB_MULTIINTER_AUTH = "multiinter.auth"; // 是否可使用多人视频面试

    public static final String GET_JOB_RESUME_CARD_INFO = "/card/resume";//获取简历卡片信息

    /**
     * In this non-final message block, four entries use "mes.", but MES_GET_CHOSEN_MSG uses
     * "msg.", the same prefix as the community message entries further down.
     */
    public static String MES_GET_FACE_INTERVIEW = "mes.interview";
    public static String MES_GET_FALSE_MSG = "mes.zpeffectpackage";
    public static String MES_GET_VIDEOINTERVIEW = "mes.getvideointerview";
    public static String MES_GET_MESSAGEGUIDE = "mes.messageguide";
    public static String MES_GET_CHOSEN_MSG = "msg.chosenmsg";

    /**
     * The WeChat exchange entries are slash paths under "/exchangewx". The token check between
     * them is under "/mes".
     */
    public static String MES_EXCHANGE_WX_BY_B = "/exchangewx/byb";
    public static String MES_EXCHANGE_WX_BY_C = "/exchangewx/byc";
    public static String MES_GET_IMTOKENCHECK = "/mes/getimtoken";
    public static String MES_SET_WX = "/exchangewx/addwx";

    // 名片cmd
    public static String IM_GET_JOBINFO_FOR_SEND = "/card/jobinfo";
    /**
     * The card entries are slash paths under "/card", while the interview invitation just below is
     * the dotted "invi." request.
     */
    public static String IM_GET_INVITATION_FOR_SEND = "/card/interview";
    // 发起面试邀约
    public static String IM_GET_INVITE_PERSON_FOR_SEND = "invi.getinvitepersonforsend";//面试邀约接口


    /**
     * The position detail and invite list entries each name their own module action, such as
     * "job.gjpositiondetail" and "invi.gjinvitelist".
     */
    public static final String JOB_GJ_POSITION_DETAIL = "job.gjpositiondetail"; // 获取赶集职位详情
    public static final String JOB_WUBA_POSITION_DETAIL = "job.wbpositiondetail"; // 获取58职位详情
    public static final String GJ_INVITE_LIST = "invi.gjinvitelist"; // 赶集邀约列表
    public static final String JOB_GET_SALARYLEVELS = "job.getsalarylevels"; // 招聘端获取岗位月薪配置

    /**
     * The new-user auth guide is final and versioned, "auth.getnewuserauthv2", while the real-name
     * auth state below is a non-final "ent." entry.
     */
    public static final String JOB_NEW_USER_AUTHEN_GUIDE = "auth.getnewuserauthv2";
    public static final String AUTH_RESULT_GUIDE = "auth.entguide";
    public static final String GET_USER_ADVATA_CONFIG = "user.iconselect";
    public static String COMPANY_GET_REAL_NAME_AUTH_STATE = "ent.realnameauthstate";

    // 企业设置用到的接口
    public static String COMPANY_GET_NOB = "ent.getnob";
    /**
     * Company binding pairs with the NOB lookup; both are non-final "ent." entries.
     */
    public static String COMPANY_BIND = "ent.bindcom";

    /**
     * All four invite list entries are non-final "invi." requests, and two are versioned with
     * "v2".
     */
    public static String GET_INVITE_CONFIRM_LIST = "invi.cardlists";
    public static String GET_PUBLISH_GUIDE_RESUME_LIST = "invi.getpostinvitelistv2";
    public static String GET_INVITELISTBYJOB = "invi.getinvitelistbyjobv2";
    public static String INVI_INVITE_LIST_OPTION = "invi.invitelistoption";

    public static String USER_CONFIG_GET_INFO = "user.getuserconfig";
    /**
     * The icon-and-name lookup by uid is a "/mesflow" slash path, although its neighbour uses the
     * dotted "user." module.
     */
    public static String USER_GET_ICON_AND_NAME_BY_UID = "/mesflow/cinfos";

    public static String AUTH_IAC_MAIL_AUTH = "auth.regmailauth";
    public static String AUTH_UNVER_MAIL_AUTH = "auth.unvermailauth";
    /**
     * The SMS code request and check form a pair under "auth.", and the mail auth entries above
     * use the same module.
     */
    public static String AUTH_IAC_PHONE_AUTH_GET_CODE = "auth.getauthcode";//招聘端短信认证获取验证码
    public static String AUTH_IAC_PHONE_AUTH_CHECK_CODE = "auth.checkauthcode";//招聘端短信认证校验验证码
    public static String AUTH_USER_CASE = "job.usercase";
    /**
     * Service visit is the one final entry in this otherwise non-final auth block.
     */
    public static final String ZCMSERVICE_VISIT = "auth.zcmservice";
    // 猜你喜欢
    public static String RESUME_RECOMMEND_DATA_LIST = "resume.resumereclistv4";// 我的猜你喜欢

    /**
     * The resume search entries mix non-final and final fields, and the job type lookup here is
     * under "job.".
     */
    public static String RESUME_GET_HOTJOB_KEY_WORD = "resume.getkeyword";
    public static final String JOB_GET_JOB_TYPE = "job.getjobtype";
    public static String RESUME_GET_CAT_LIST = "resume.getcatlist";
    public static String RESUME_GET_LOCAL_LIST = "resume.getlocallist";
    public static String RESUME_SEARCH_LIST = "resume.searchlistv4";
    public static String RESUME_GET_GETREMAIN = "resume.getremain";
    public static final String JOB_RESUME_PAY = "resume.resumepay";
    public static final String JOB_RESUME_DEFORMED_LIST = "resume.deformedlist";
    public static final String JOB_RESUME_SELECT_TYPE = "resume.deformedselecttype";
    /**
     * The exclusive position refresh status uses the "business." module, unlike the "resume."
     * entries above it.
     */
    public static String BUSINESS_POSTION_REFRESH_STATE = "business.jobrefresh"; // 专属职位刷新入口status

    // 联系方式
    public static String USER_GET_PHONE_NUMBERS = "/phone/add";
    /**
     * In the contact block, field names do not track the path: USER_GET_PHONE_NUMBERS holds
     * "/phone/add", and USER_GET_PHONE_SAVE holds "/phone/modify".
     */
    public static String USER_UPDATE_NUMBER_PROTECT = "/phone/setswitch";
    public static String USER_GET_PHONE_REMOVE = "/phone/remove";
    public static String USER_GET_PHONE_SAVE = "/phone/modify";
    public static String USER_GET_OPERATION_NUMBER = "/phone/pre";


    /**
     * The shelf on and off entries come in two pairs, a plain pair and a "gj" pair, all under
     * "shelf." with a "v1" suffix.
     */
    public static String SHELVES_SET_JOB_OFF = "shelf.offv1"; // 职位下架
    public static String SHELVES_SET_JOB_UP = "shelf.upv1"; // 职位上架
    public static String SHELVES_SET_GJ_JOB_OFF = "shelf.gjoffv1"; //赶集职位下架
    public static String SHELVES_SET_GJ_JOB_UP = "shelf.gjupv1"; //赶集职位上架


    // 不再提醒
    public static final String JOB_NO_SHOW_RESUME_GUIDE = "invi.noremind";


    /**
     * The company info reader has three entries, ending "getcominfo", "getcominfov2" and
     * "getcominfov3". All are non-final.
     */
    public static String COMPANY_GET_INFO = "ent.getcominfo";
    public static String COMPANY_PAGE_MAIN = "ent.getcominfov2";
    public static String COMPANY_PAGE_MAIN_NEW = "ent.getcominfov3";

    /**
     * The industry lookup has plain and v2 forms, and size and scale are two separate requests.
     */
    public static String COMPANY_GET_INDUSTRY = "ent.getcompanyindustry";
    public static String COMPANY_GET_INDUSTRY_NEW = "ent.getcompanyindustryv2";
    public static String COMPANY_GET_SIZE = "ent.getcompanysize";
    public static String COMPANY_GET_SCALE = "ent.getcomscale";
    /**
     * COMPANY_GET_CLAIM holds "ent.setclaim", while the claim-state read earlier is
     * COMPANY_IS_CLAIM with "ent.getclaim".
     */
    public static String COMPANY_GET_CLAIM = "ent.setclaim";
    public static String COMPANY_GET_CLAIM_INFO = "ent.getclaiminfo";
    public static String COMPANY_SAVE_INFO_NEW = "ent.setcominfov3";
    public static String COMPANY_GET_SEARCH_JOB_LIST = "ent.getsearchjoblist";

    // 基于手机号推荐以往招聘信息
    public static String RECOMMAND_COM_LIST_BY_PHONE = "ent.searchcombymobile";  // 基于手机号推荐以往招聘信息

    /**
     * The storage token request uses the "wos." module.
     */
    public static String WOS_GET_TOKEN = "wos.gettoken";

    /**
     * "public final static" has the same meaning as "public static final"; modifier order does not
     * change the constant's behaviour.
     */
    public final static String GET_CATEGORY_INFO = "job.getcategoryinfo";

    // 新用户留存
    public static String NEW_USER_RETENTION_DIALOG = "job.newCustomerPopup";
    /**
     * The new-user retention values keep mixed case ("newCustomerPopup",
     * "newCustomerStateBanner"), and that case is part of the value.
     */
    public static String NEW_USER_RETENTION_BANNER = "job.newCustomerStateBanner";

    // 新客-招聘端激励
    public final static String JOB_RESUME_INVITE_BATCH = "/invite/batchinvite";
    /**
     * The incentive entries are slash paths under "/invite" and "/rec", and all are final.
     */
    public final static String JOB_RESUME_INVITE_RECOMMEND = "/rec/afterinvite";
    public final static String JOB_INVITE_BEFORE_CHCECK = "/invite/preinvite";
    public final static String JOB_RESUME_INVITE = "/invite/singleinvite";
    // 获取运营活动信息
    public static String USER_GET_YUN_YING_ACTION = "user.getyunyingaction";


    // 删除简历
    public final static String JOB_RESUME_DEL = "/resume/del";


    // 其它
    public static String ANDROID_UPDATE_CHECK_VERSION = "androidupdate.checkversion";
    /**
     * The version check entries use two modules, "androidupdate." and "dynamicload.", and all
     * three are non-final.
     */
    public static String DYNAMIC_UPDATE_CHECK_VERSION = "dynamicload.androidversion"; //动态加载版本检查
    public static String ANDROID_OWE_UPDATE_CHECK_VERSION = "androidupdate.recversion";


    // 招聘端名片
    public static String USER_GET_BIND_INFO = "user.getbindinfo";  // 名片配置信息

    /**
     * The valid-jobs lookup is final and uses "aihr.".
     */
    public final static String GET_VALID_JOBS = "aihr.getvalidjobs";

    // 智能推荐策略
    public static final String GENIUS_STRATEGY_DIALOG = "recommend.judge.target.user";
    /**
     * The recommendation strategy values have four dot-separated segments, unlike the two-segment
     * dotted names elsewhere.
     */
    public static final String GENIUS_STRATEGY_PRELOAD = "recommend.preload.target.user";

    //IM列表页模版流式化
    public static String BUSINESS_MESSAGE_FLOW_BOOT = "business.messageflowbootv2";
    // 招聘端企业信息详情接口
    public static String COMPANY_AUTH_INFO = "ent.getauth";
    /**
     * The category-by-company lookup is final, while the company auth info and company user
     * entries around it are non-final.
     */
    public final static String JOB_GET_CATE_BY_ENT = "job.getcatebyent";
    // 企业模型
    public static String COMPANY_GET_USER = "user.getuserinfo";
    public static String COMPANY_SET_USER = "user.setuserinfo";
    /**
     * GET_MODIFY_BRAND ("ent.modifybrand") and GET_SET_BRAND ("ent.setbrand") are separate brand
     * requests.
     */
    public static String GET_MODIFY_BRAND = "ent.modifybrand";

//我的服务
    public static String USER_GET_MY_SERVICE = "user.getmyservice";//我的服务
//全部服务
    public static final String CM_ALLSERVICE = "user.allservice";

    // 社区相关
    public static final String CM_ADD_FRIEND = "friend.applyfriend";
    /**
     * The community block is final and spans several modules ("friend.", "news.", "msg.",
     * "user."). The friend status check here uses "im.".
     */
    public static final String CM_CHECK_FRIEND_STATUS = "im.checkstatus";
    public static final String CM_COMMENT_LIST = "news.commentlist";
    public static final String CM_COMMENT_PRAISE = "news.commentpraise";
    public static final String CM_DEL_COMMENT = "news.deletecomment";
    public static final String CM_DEL_DYNAMIC = "news.deletenews";
    public static final String CM_DO_COMMENT = "news.comment";
    public static final String CM_DO_REPLY = "news.reply";
    public static final String CM_FEED_BY_DAY = "news.chosenlist";
    public static final String CM_FEED_PAGE = "news.chosenindex";
    /**
     * The message-centre entries in this block use "msg.", and the recent comment and like lists
     * below do too.
     */
    public static final String CM_FRESH_MSG = "msg.freshmsg";
    public static final String CM_FRIENDAPPLY = "msg.applyfriendlist";
    public static final String CM_FRIEND_RECOMMEND_LIST = "friend.recommendlist";
    public static final String CM_GETAUTHSTATE = "user.getauthstate";
    public static final String CM_GET_BUSINESS_CARD = "user.getbusinesscard";
    public static final String CM_GET_BUSINESS_CARD_FOR_EDIT = "user.getbusinesscardforedit";
    public static final String CM_GET_DYNAMIC_LIST = "news.newslist";
    public static final String CM_GET_FRIEND_LIST = "friend.friendlist";
    public static final String CM_GET_NEWS_DETAIL = "news.getnewsdetail";
    public static final String CM_GET_SHARE_INFO = "news.infosharemessage";
    public static final String CM_GET_TOPIC_BY_KEY = "news.gettopicbykey";
    public static final String CM_GET_TOPIC_LIST_BY_CATE = "news.gettopicbytype";
    public static final String CM_GUIDEFUNC = "user.guidefunc";
    public static final String CM_INTERACTIONENTRY = "msg.aggregatemsg";
    public static final String CM_NEWS_UPLOAD_VIEW_LOG = "news.uploadviewlog";
    public static final String CM_PRAISE = "news.praise";
    public static final String CM_PUBLISHDYNAMIC = "news.publish";
    public static final String CM_PUBLISH_ALLTOPIC = "news.alltopic";
    public static final String CM_PUBLISH_FORBIDDENWORD = "news.forbiddenword";
    public static final String CM_RECENT_COMMENT = "msg.commentlist";
    public static final String CM_RECENT_LIKE = "msg.praiselist";
    public static final String CM_RECOMMENDLIST = "news.recommendlist";
    public static final String CM_REPLY_LIST = "news.replylist";
    public static final String CM_SET_BUSINESS_CARD = "user.setbusinesscard";
    public static final String CM_TOPIC_CATE_LIST = "news.alltopictype";
    /**
     * The topic list is versioned ("news.topiclistv2"), while the category and other topic lookups
     * are not.
     */
    public static final String CM_TOPIC_LIST = "news.topiclistv2";
    public static final String CM_UPDATE_SHARE_NUM = "news.shareinfo";
    public static final String CM_UPLOAD_PHONE_BOOK = "user.uploadphonebook";
    public static final String CM_VOTE_OPTION = "news.votetopic";

    // 荣誉周报
    public static final String MESSAGE_HONOUR_WEEK_SHARE = "honourweek.usershare";
    /**
     * The honour week entries share the "honourweek." prefix and are final.
     */
    public static final String MESSAGE_HONOUR_WEEK_USER = "honourweek.userachievement";

    // 贵族弹窗
    public static String NOBLE_POPUP_INFO = "noble.popupinfo";
    /**
     * The noble popup entries are non-final and use "noble.", while the survey popup earlier is
     * "survey.noblealert".
     */
    public static String NOBLE_REPORT_FEED_BACK_INFO = "noble.reportfeedbackinfo";

    public static String BUSINESS_DIRECT_BUS_STATE = "business.directbusinfo";
    /**
     * The bus state entries use "business.", and the position one is versioned "v2".
     */
    public static String BUSINESS_POSTION_BUS_STATE = "business.jobstatev2";

    public static String INVI_INVITE_LIST_DATA_LIST = "invi.getinvitelistv4";//邀约列表
    /**
     * The delivery list is a single-segment slash path, "/deliverdownloadlist", inside a block of
     * dotted "invi." and "resume." entries.
     */
    public static String RESUME_SEND_LIST = "/deliverdownloadlist";//投递列表接口

    public static String RESUME_WPUSH_DEVICEID_UPLOAD = "resume.wpushdevidupload";
    public static String JOB_GET_MATCH_JOBLIST = "invi.invitetalentsbyresume";//根据简历获取匹配的岗位列表
    /**
     * PUSH_RESUME and JOB_GET_MATCH_JOBLIST differ only by the trailing "list" in their values
     * ("invitetalentsbyresumelist" versus "invitetalentsbyresume"), so the two are easy to
     * confuse.
     */
    public static String PUSH_RESUME = "invi.invitetalentsbyresumelist";
    public static String JOB_PUBLISH_BATCH_PUSHRESUME = "invi.batchinvitetalentsbypost";//发布后批量邀约

    // 职位海报
    public static final String JOB_POSTER_GET_AWARD_INFO = "jobposter.getawardinfo";
    /**
     * The job poster entries share the "jobposter." prefix and are final.
     */
    public static final String JOB_POSTER_GET_JOB_LIST = "jobposter.getjoblist";
    public static final String JOB_POSTER_GET_MODEL_INFO = "jobposter.getmodelinfo";
    public static final String JOB_POSTER_GET_QR = "jobposter.getqrcode";
    public static final String JOB_POSTER_POST_DELIVERY_INFO = "jobposter.postdeliveryinfo";
    public static final String JOB_POSTER_POST_SHARE = "jobposter.shareposter";

    // 打招呼与自动回复
    public static final String WELCOME = "/welcome";
    /**
     * The greeting and auto-reply paths are single-segment and camelCase, for example
     * "/greetLists", so their case must be kept exactly.
     */
    public static final String GREETLISTS = "/greetLists";
    public static final String SAVEGREET = "/saveGreet";
    public static final String ASKLISTS = "/askLists";
    public static final String SAVEASKINFO = "/saveAskInfo";
    public static final String REPLYLISTS = "/replyLists";
    public static final String SAVEREPLYINFO = "/saveReplyInfo";
    public static final String SAVESWITCHSTATUS = "/saveSwitchStatus";
    public static final String SAVEINFOSWITCHSTATUS = "/saveInfoSwitchStatus";
    public static final String BATCHTOINFOS = "/batchToInfos";
    public static final String VALIDINFOS = "/validInfos";
    public static final String CHECKCONTENT = "/checkContent";
    public static final String CHECKINFO = "/checkInfo";

    // 直播相关
    public static final String LIVE_PUSHER_OPERATION_ENTRANCE = "/zplive/entrance";
    /**
     * The stop-dialog info path is "/newConnection/homePage", which sits outside the "/zplive"
     * prefix used by the other live entries.
     */
    public static final String LIVE_STOP_DIALOG_INFO = "/newConnection/homePage";
    public static final String ZCM_LIVE_ADD_JOB_LIST = "/zplive/addjoblist";
    public static final String ZCM_LIVE_BOOKING = "/zplive/booking";
    public static final String ZCM_LIVE_BOOKING_INFO = "/zplive/bookinginfo";
    public static final String ZCM_LIVE_CHECK_BOOKING_STATUS = "/zplive/bookingstatus";
    public static final String ZCM_LIVE_CHECK_VIOLATION = "/zplive/checkviolation";
    public static final String ZCM_LIVE_CITY_DATA = "/zplive/getcity";
    public static final String ZCM_LIVE_CONFIG = "/zplive/config";
    public static final String ZCM_LIVE_END_DATA = "/zplive/stopdata";
    /**
     * The live auth guide is the one non-final entry in the live block.
     */
    public static String ZCM_LIVE_GET_AUTH = "/zplive/guideauth";
    public static final String ZCM_LIVE_GUIDE_REPORT = "/zplive/report";
    public static final String ZCM_LIVE_JOB_LIST = "/zplive/joblist";
    public static final String ZCM_LIVE_MESSAGE_FILTER = "/zplive/message";
    public static final String ZCM_LIVE_MY_DATA = "/zplive/mydata";
    public static final String ZCM_LIVE_SHARE = "/zplive/share";
    public static final String ZCM_LIVE_START = "/zplive/openlive";
    public static final String ZCM_LIVE_SWITCH_JOB = "/zplive/joblaunch";


    /**
     * The two invite entries at the end are non-final "invi." requests, like the other invite list
     * entries earlier.
     */
    public static String INVI_CLEAR_UNDETERMINED= "invi.clearundetermined";
    public static String INVI_GET_INVITE_FREE_COUNT= "invi.getinvitefreecount";
}
