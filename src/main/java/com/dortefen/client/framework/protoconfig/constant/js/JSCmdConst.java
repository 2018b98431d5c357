/*
 * Gathers the command names a web page can send to the app, each a string constant tied to one
 * action, such as opening a page, paying, sharing, tracing or changing the header bar. Extending
 * JSCmdBaseConst makes the suffixes and binding names there readable through this interface too,
 * so callers need only one type. Most values start with either bjob: or zcm_, while a few, such as
 * bb_finishView and invokeActivityMethod, have neither, and each value has to stay exactly as the
 * page sends it.
 */
package com.dortefen.client.framework.protoconfig.constant.js;

/**
 * web JS定义了一系列命令，此处作定义和存放
 *
 */
public interface JSCmdConst extends JSCmdBaseConst {

    // 微聊页面，赶集
    String ZCM_CHAT_PAGE = "bjob:imChat";
    // 发布工作，赶集
    String BJOB_PUBLISH = "bjob:publish";
    // 拦截触摸事件，赶集
    String ZCM_INTERCEPT_TOUCH = "bjob:interceptTouch";

    // App版本绑定值(智聊、赶集)
    String ZCM_M_APP_VERSION = "zcmMAppVersion";

    // 统一消息通知
    String ZCM_NOTIFY = "zcm_notify";

    // 分享
    String SHARE = "zcm_share";

    // 初始化右上角标题文字--目前主要是赶集在使用it[目前动态方法，前端有文档，可以问前段同学]
    String ZCM_INIT_HEADERBAR_RIGHTTEXT = "zcm_init_headerbar_righttext";

    /**
     * 展示snackbar
     */
    String ZCM_TASK_COMPLETE = "zcm_show_snack_bar";

    // 设置页面标题-两端
    String ZCM_SET_TITLE = "zcm_set_title";

    // 支付，目前在赶集有使用it
    String PAY = "zcm_pay";

    // 支付，赶集
    String PAY_FOR_RESULT = "zcm_pay_with_result";

    // 调用微信支付，赶集
    String ZCM_CALL_WX_PAY = "zcm_wxpay";

    // 获取设备id，即安卓id或苹果idfa，两端
    String ZCM_DEVICE_ID = "zcm_device_id";

    /**
     * 页面埋点代理
     *
     * 数据格式：
     *                btn:点击事件
     *                show:页面展示
     *                customtime:页面加载时长
     */
    String ZCM_TRACE = "zcm_trace";

    /**
     * message:文字描述
     * duration?:相应时长，默认2000毫秒
     * 任务完成浮层
     */
    String ZCM_SUBMIT_TASK = "zcm_submit_task";

    // 关闭页面，两端
    String FINISH_ACTIVITY = "zcm_finishView";

    // 关闭页面，两端
    String BANGBANG_FINISH_ACTIVITY = "bb_finishView";

    // 开启浏览器，两端
    String ZCM_OPEN_BROWSER = "zcm_openBrowser";

    // 目前在赶集，页面交互没有回调点击事件x，建议把先使用本地的(非动态)
    String ZCM_HEADERBAR_BACK_CLICK = "zcm_headerbar_back_click";
    /**
     * These four, with ZCM_HEADERBAR_BACK_CLICK and ZCM_INIT_HEADERBAR_RIGHTTEXT, all contain
     * headerbar in their values, grouping the header bar commands under one string family.
     */
    String ZCM_HEADERBAR_RIGHTIMAGE_ACTION = "zcm_headerbar_rightimage_action";// 事件点击(右侧按钮)
    String ZCM_HEADERBAR_RIGHTIMAGE_INFO = "zcm_headerbar_rightimage_info";// 事件点击(三个点，信息)
    /**
     * Of the two visible commands, this one touches only the right text and the next one the whole
     * header, so the narrower one is enough when only the right text must go.
     */
    String ZCM_HEADERBAR_RIGHTTEXT_VISIBLE = "zcm_headerbar_righttext_visible";// 事件点击(隐藏右侧“收藏”) 兼容一种情况：某个二级页面是从收藏页跳来的。
    String ZCM_HEADERBAR_VIEW_VISIBLE = "zcm_headerbar_view_visible";// 事件点击(隐藏整个自定义header) 兼容一种情况：某个二级页面是从第三方跳来的。

    // webview showMessageDialog -- 目前在使用
    String ZCM_SHOW_MESSAGE_DIALOG = "zcm_showMessageDialog";
    // webview showMapView -- 目前在使用
    String ZCM_OPEN_SELECT_ADDRESS_VIEW = "zcm_showMapView";
    // webview showTimeView -- 目前在使用
    String ZCM_OPEN_INVITE_TIME_VIEW = "zcm_showTimeView";
    // 调起富文本弹框
    String ZCM_RICH_NOTIFY = "zcm_richNotify";

    /**
     * 打开视频
     */
    String ZCM_OPEN_VIDEO = "zcm_open_video";

    // webview getLocation
    String ZCM_GETLOCATION = "zcm_getLocation";
    /**
     * 注册页面生命周期的监听函数（一级~多级） 与 取消逐个监听
     */
    @Deprecated
    String ZCM_REGISTER_PAGE_LIFECYCLE_CALLBACK = "zcm_register_page_lifecycle_callback";

    /**
     * This and the cur_page form below are the lifecycle commands without a deprecation mark, and
     * their values differ only in global versus cur_page.
     */
    String ZCM_REGISTER_GLOBAL_PAGE_LIFECYCLE_CALLBACK = "zcm_register_global_page_lifecycle_callback";

    String ZCM_REGISTER_CUR_PAGE_LIFECYCLE_CALLBACK = "zcm_register_cur_page_lifecycle_callback";

    /**
     * Like the event callback below, its value uses the zcm_add_..._callback form rather than
     * register.
     */
    String ZCM_ADD_APPLICATION_STATUS_CALLBACK = "zcm_add_application_status_callback";

    String ZCM_ADD_EVENT_CALLBACK = "zcm_add_event_callback";

    /**
     * 微信绑定
     */
    String ZCM_WXBINDING = "zcm_wxbinding";
    //获取当前网络状态
    String ZCM_GET_NET_STATUS = "zcm_get_net_status";

    /**
     * 检查当前用户登录状态
     */
    String ZCM_CHECK_IS_LOGIN = "zcm_check_is_login";
    /**
     * Pairs with ZCM_CHECK_IS_LOGIN above: that one asks for the login state, and this one ends
     * it.
     */
    String ZCM_LOGOUT_LOGIN = "zcm_logout_login";

    //两端一些接口API
    //打开微信小程序
    String ZCM_WX_LAUNCH_MINI_PROGRAM = "zcm_wx_launch_mini_program";

    /**
     * 保存URL图片到相册
     */
    String ZCM_SAVE_PIC_ALBUM_FROM_URL = "zcm_save_pic_album_from_url";


    /******************************************赶集独有***************************************************/
    // 选择职位列表
    String ZCM_SELECT_JOB_LIST = "bjob:selectJobList";

    // 赶集，启动其他APP的接口
    String ZCM_START_OTHER_APP = "bjob:startOtherApp";

    // 我的赶币
    String ZCM_GANJI_MY_CATMONEY_VIEW = "bjob_ganjimycatcoin";

    // 查看赶币详情，js直接执行
    String ZCM_GANJI_CATMONEY_DETAIL_VIEW = "bjob:ganjicatMoneyDetailView";

    // 编辑公司资料
    String ZCM_GANJI_COMPANY_DATA_EDIT_VIEW= "bjob:ganjiCompanyDataEditView";

    // 修改职位
    String ZCM_GANJI_MODIFY_JOBVIEW = "bjob:ganjiModifyJobView";

    // 公司主页
    String ZCM_GANJI_COMPANY_MAIN = "bjob:ganjiMaincompany";

    // 招聘课堂
    String ZCM_GANJI_COURSE_PAGE = "bjob:ganjiCoursePage";

    // 工作管理
    String ZCM_GANJI_MANAGEMENT_JOB_PAGE = "bjob:ganjiManagementjobPage";

    // 简历管理
    String ZCM_GANJI_MANAGEMENT_RESUME_PAGE = "bjob:ganjiManagementresumePage";

    // 搜索简历
    String ZCM_GANJI_SEARCH_RESUME_PAGE = "bjob:ganjiSearchResumePage";

    // 工作设置
    String ZCM_GANJI_SETTING_PAGE = "bjob:ganjiSettingPage";

    // 邀请页
    String ZCM_GANJI_INVITE_PAGE = "bjob:ganjiInvitePage";

    // 会话页
    String ZCM_GANJI_SESSION_PAGE = "bjob:ganjiSessionPage";

    // 简历详情
    String ZCM_GANJI_RESUME_DETAIL_VIEW = "bjob:ganjiResumeDetailView";


    // 认证拦截页
    String ZCM_GANJI_AUTHENTICATION_PAGE = "bjob:ganjiauthintercept";


    // H5跳转到APP营业执照认证
    String ZCM_GANJI_AUTH_BUSINESS_LICENSE = "bjob:ganjiauthbusinesslicense";

    // H5跳转到APP法人认证
    String ZCM_GANJI_AUTH_LEGAL_PERSON = "bjob:ganjiauthlegalperson";

    // 新静态网页
    String ZCM_GANJI_NEW_STATIC_WEB_PAGE = "bjob:ganjinewStaticWebPage";

    // webview invokeActivityMethod
    String INVOKE_ACTIVITY_METHOD = "invokeActivityMethod";
    /**
     * Asynchronous form of INVOKE_ACTIVITY_METHOD; its value differs only by the trailing Asyc, so
     * exact spelling matters when matching the two.
     */
    String INVOKE_ACTIVITY_METHOD_ASYC = "invokeActivityMethodAsyc";
    /**
     * The deprecation mark makes the compiler warn at each use of INVOKE_STATIC_METHOD, while the
     * string itself stays as it is.
     */
    @Deprecated
    String INVOKE_STATIC_METHOD = "invokeStaticMethod";
}
