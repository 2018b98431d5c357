package com.dortefen.client.framework.protoconfig.constant.webview;

/**
 * @Description 运营指定的打开页面【拦截的跳转】
 */

public class OperationsOpenPageType {

    /** 姓名含gs或个体户，拦截->
     * @param tagName -> [OperationIntentVo]&{@link OperationIntentVo#IS_HIDDEN_NAVIGATION_BAR}  表示是否隐藏导航
     * */
    public static final String BJOB_VALIDATE = "58bangbang:validate";
    /** 整容详情页，生成海报分享 -> 一起拦截状态
     * @param tagName -> [OperationIntentVo]&{@link OperationIntentVo#EXTRA_SHARE_SINGLE}  表示是否单页分享
     * -> [OperationIntentVo]&{@link OperationIntentVo#EXTRA_ZCM_SHARE_TITLE}  分享title，选填
     * -> [OperationIntentVo]&{@link OperationIntentVo#EXTRA_ZCM_SHARE_ICON_URL} 分享图标，选填
     * -> [OperationIntentVo]&{@link OperationIntentVo#EXTRA_ZCM_FLAG_SHARE}  是否支持分享操作
     *  */
    public static final String BJOB_SHARE = "bangjob:show";
    /** 整容详情页，分享单页生成海报 -> 一起拦截状态
     * @param tagName -> [OperationIntentVo]&{@link OperationIntentVo#EXTRA_SHARE_SINGLE}  表示是否单页分享
     * -> [OperationIntentVo]&{@link OperationIntentVo#EXTRA_ZCM_SHARE_TITLE}  分享title，选填
     * -> [OperationIntentVo]&{@link OperationIntentVo#EXTRA_ZCM_SHARE_ICON_URL} 分享图标，选填
     * -> [OperationIntentVo]&{@link OperationIntentVo#EXTRA_ZCM_FLAG_SHARE}  是否支持分享操作
     * */
    public static final String BJOB_SHARE_SINGLE = "bangjob:shareSingle";
    /** 购买专区，链接打开 在bjob中拦截，不用跳转，bjob中显示webview -> 一起拦截状态
     * @param tagName -> [OperationIntentVo]&{@link OperationIntentVo#EXTRA_SHOP_PAY_ORDER_NO}  购买服务的订单号
     */
    public static final String BJOB_BUYPACKAGE  = "buypackage";
    /** 商品列表页，分享专区，ios通过拦截，redirect到webview
     * @param tagName -> [OperationIntentVo]&{@link OperationIntentVo#EXTRA_OPERATION_JZ_ID}  分享专区openid
     * */
    public static final String BJOB_JZPUBLISHSUCCESS = "bjob:jzpublishsuccess";
    /** 个体工商户拦截
     * @param tagName -> [OperationIntentVo]&{@link OperationIntentVo#EXTRA_AUTH_REFUSE_DESC}  拒绝信息
     * @param tagName -> [OperationIntentVo]&{@link OperationIntentVo#EXTRA_AUTH_REFUSE_SUGGEST}  拒绝原因
     * */
    public static final String AUTH_FAILED_INTERCEPT = "bangjob:authrefuseintercept";
    /** 打开微信认证
     * @param tagName -> [OperationIntentVo]&{@link OperationIntentVo#BJOB_EXTRA_APP_ID}  微信应用appId
     * @param tagName -> [OperationIntentVo]&{@link OperationIntentVo#BJOB_EXTRA_SCOPE}  微信应用SCOPE
     * @param tagName -> [OperationIntentVo]&{@link OperationIntentVo#BJOB_EXTRA_STATE}  微信STATE
     * */
    public static final String BJOB_WX_AUTH = "bangjob:wxbinding";
    /** 打开营业执照/职业证明
     * @param tagName -> [OperationIntentVo]&{@link OperationIntentVo#EXTRA_BJOB_VALIDATE_AUTHID}  判断授权账号编码 如果为15--没有营业执照
     * */
    public static final String BJOB_VALIDATE_IOS = "bjob:businesslicense";
    /** 商品列表页，外部跳转过来，由拦截列表页关闭
     * @param tagName -> [OperationIntentVo]&{@link OperationIntentVo#EXTRA_OPERATION_CLOSE}  是否关闭，为true的时候，直接关闭，其余状态不起作用
     * */
    public static final String BJOB_CLOSE = "bjob:close";
    /** 商品列表页，外部跳转bjob首页
     * @param tagName -> [OperationIntentVo]&{@link OperationIntentVo#EXTRA_OPERATION_BJOB_SELECT_TAB}  选中的tab
     * */
    public static final String BJOB_JOB_LIST = "bjob:joblist";
    /** 商品列表页 进入商品详情－》信息授权，跳转到外部webview
     * */
    public static final String BJOB_AUTH_INTERCEPT = "bjob:authintercept";




}
