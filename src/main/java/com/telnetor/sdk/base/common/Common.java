/*
 * String keys and codes shared across the payment flow: keys for passing data between screens and
 * request parameters, pay-method names, and numeric-string way-of-pay codes.
 * BuriedPointUtil.reportPayType compares its input with WAY_OF_PAY_ALIPAY, WAY_OF_PAY_WECHAT and
 * WAY_OF_PAY_CASH, so changing those values changes which analytics code is reported.
 */
package com.telnetor.sdk.base.common;

/**
 * 常量定义
 */

public class Common {

    ////////////////////////////////////////////////////////////////////////////////////////////
    //intent的key值

    public final static String ORDER_DETAIL_BUTTON = "order_detail_button";

    public final static String ACCOUNT_INFO = "account_info";

    public final static String PAY_TRANSFER_INFO = "pay_transfer_info";

    public final static String ORDER = "order";

    //是否使用余额充值/支付
    public final static String USE_BALANCE_PAY = "use_balance_pay";

    //充值渠道的信息
    public static final String PAY_CHANNEL_INFO = "pay_channel_info";
    //充值模块给支付模块的请求参数
    public static final String ACCOUNT_INFO_AVAILABLE = "AccountInformationAvailable";
    public static final String PAY_COUNT_DOWN_AVAILABLE = "pay_count_down_available";
    public static final String PAY_COUNT_DOWN_TIME = "pay_count_down_time";//为了返回结果页面
    public static final String PAY_RESULTS_VIEW_AVAILABLE = "pay_results_view_available";

    public final static String CASH = "cash";

    public final static String ALIPAY = "alipay";

    /**
     * Each of these pay methods has a name constant and a separate way-of-pay code; reportPayType
     * matches the code, not the name.
     */
    public final static String WAY_OF_PAY_ALIPAY = "119";

    public final static String WECHAT = "wechat";

    public final static String WAY_OF_PAY_WECHAT = "117";

    public final static String PAY_ENABLE = "payenable";

    public static final String NEED_TO_PAY_MONEY = "need_to_pay_money";

    public final static String RECHARGE_EDITABLE = "rechargeeditable";

    //补充发起支付请求必需参数
    public static final String WAY_OF_PAY = "way_of_pay";
    /**
     * The cash code sits among the request-parameter keys but is compared like the other
     * way-of-pay codes.
     */
    public static final String WAY_OF_PAY_CASH = "1000";
    public static final String PAY_ID = "pay_id";
    public static final String BALANCE_TYPE = "balance_type";
    public static final String PAY_CHARGE_ID = "pay_charge_id";
    public static final String SUCCESS_INFO = "success_info";
    public static final String TYPE = "type";
    public static final String ORDER_DETAIL_INFO = "order_detail_info";
}
