/*
 * Endpoint constants for the number-publish SDK's network requests. Most are built by appending a
 * path to BASE_URL, while the monkey-code check and the captcha request use their own hosts, and
 * the part-time submit spells its full address out. NumberPublishHelper implements this interface,
 * so its Proxy.reqCmd can refer to the constants without qualification when it maps an integer
 * request type to a URL. Several constants are not chosen by any reqCmd case.
 */
package com.dortefen.bangjob.job.publish;

public interface NumberPublishUrl {

    /**
     * Shared prefix; changing it moves every endpoint built from it, but not the constants that
     * are written with their own host.
     */
    public static final String BASE_URL = "https://post.example";
    //获取职位发布desc数据
    public static final String JOB_INFO_MODEL = "";
    //职位发布页面右上角获取职位列表
    public static final String JOB_DESC_MODEL = BASE_URL + "/zcmcate/getJobModeByCate";
    /**
     * Holds the same path as JOB_DESC_MODEL; reqCmd uses JOB_DESC_MODEL as its default and never
     * picks this constant.
     */
    public static final String JOB_MODE_INFO = BASE_URL + "/zcmcate/getJobModeByCate";
    //职位详细信息描述
    public static final String JOB_SIMPLE_DESCRIBE = BASE_URL + "/zcm/ajax/getCategoryInfo";
    //获取代办总单位信息
    public static final String JOB_AGENT_COMPANY = BASE_URL + "/zcm/ajax/dzCompany";
    //获取地图经纬度数据接口
    public static final String JOB_LOCATION_CITYINFO = BASE_URL + "/zcm/ajax/mapzbforbang";
    //校验详细地址
    public static final String JOB_ADDRESS_DETAIL_CHECK = BASE_URL + "/zcm/ajax/checkWorkAddressByKeyword";
    //获取招聘模式
    public static final String JOB_CATE = BASE_URL + "/zcmcate/getJobCates";
    //搜索招聘模式
    public static final String JOB_CATE_SEARCH = BASE_URL + "/zcmcate/searchCates";
    //abtest数据
    public static final String JOB_CATE_ABTEST = BASE_URL + "/zcm/getTemplateByCate";
    //修改地址
    public static final String JOB_ADDRESS_MODIFY = BASE_URL + "/zcm/ajax/updateWorkAddress";
    //更新同步地址弹窗
    public static final String  JOB_ADDRESS_DIALOG= BASE_URL + "/zcm/ajax/updateAddressSyncPopup";
    //餐饮热门职位查询
    public static final String JOB_HOT_CATE_TYPE = BASE_URL + "/zcmcate/getRestaurantJobCategory";
    //职位模板
    public static final String JOB_EDIT_ABTEST = BASE_URL + "/zcm/getModifyModel";
    //获取地址列表
    public static final String JOB_PUBLISH_GET_WORK_ADDRESS = BASE_URL + "/zcm/ajax/getJobWorkAddress";
    //地址--获取城市区域信息
    public static final String JOB_PUBLISH_CITY_LIST = BASE_URL + "/zcm/ajax/allcities";
    //地址--获取定向投放地区
    public static final String JOB_PUBLISH_TARGET_AREA = BASE_URL + "/zcm/ajax/targetarea";
    //轻量级接口.主要用于校验基本的数据字段
    public static final String JOB_ACTION_VERIFY =BASE_URL+"/zcm/ajax/postFormCheckCommon";
    //所有接口的数据校验
    public static final String JOB_DATA_VERIFY =BASE_URL+"/zcm/ajax/postFormCheckCommon";
    //手动添加地址
    public static final String JOB_PUBLISH_ADD_ADDRESS = BASE_URL + "/zcm/ajax/addaddress";
    //猴子验证码校验
    public static final String JOB_SUNMONKEY_VERIFY = "https://webapp.example/repo/checkphoneV2";
    //猴子验证码是否展示
    public static final String JOB_GET_SHOW_PLATFORM = BASE_URL + "/zcm/ajax/showPlatform";
    //gokuzappVerify 接口 获取手机验证码
    public static final String GOKU_GET_MOBILE_VERIFY_CODE = "https://verifycode.example/captcha/getV2";

    //发布接口
    public static final String JOB_PUBLISH_SUBMIT = BASE_URL + "/zcm/publish";
    //编辑接口
    public static final String JOB_MODIFY_SUBMIT = BASE_URL + "/zcm/modify";
    //开编辑接口
    public static final String JOB_INCREMENT_MODIFY = BASE_URL + "/zcm/incrPublish";
    //获取发布成功数据
    public static final String JOB_GET_PUBLISH_SUCCESS = BASE_URL + "/app/zcmSdk/success";
    //兼职发布模版
    public static final String JOB_PARTTIME_MODEL = BASE_URL + "/zcm/getJzTemplate";
    //兼职发布接口
    public static final String JOB_PARTTIME_PUBLISH_SUBMIT = "https://post.example/zcm/zj/jzpublish";
    // 职位发布预检查
    public static final String JOB_POST_PRECHECK = BASE_URL + "/zcm/postPreCheck";
    // 获取直播源关联门店列表
    public static final String JOB_STOREINFO_LIST = BASE_URL + "/app/getStoreInfoList";
    // 职位标签
    public static final String JOB_GET_TAG = BASE_URL + "/zcmcate/getJobTag";
    // 新职位标签
    public static final String JOB_GET_TAG2 = BASE_URL + "/zcmcate/getJobTagV2";
    //新版招聘模式
    public static final String JOB_CATE_V1 = BASE_URL + "/newcategory/getAllCateNew";
    //搜索招聘模式
    public static final String JOB_CATE_SEARCH_V1 = BASE_URL + "/newcategory/newsearchCates";

    public static final String DEFAULT = "default";
}
