/*
 * Holds the string keys that Pay58SDKManagerCallBack compares with the action IDs and result codes
 * arriving in SDK tracking events; page identifiers are listed alongside.
 */
package com.dortefen.bangjob.common.pay;

public interface Pay58SDKLoggerConfig {
    String ACTION_VIEW_COUNT = "58Pay_View_Count";
    String ACTION_VIEW_COUNT_CHANGE = "58Pay_View_Count_Change";
    String ACTION_VIEW_USE_BALANCE = "58Pay_View_Use_Balance";
    String ACTION_VIEW_BACK = "58Pay_View_Back";//用户点击返回按钮
    String ACTION_VIEW_PAY = "58Pay_View_Pay";//购买界面用户点击支付按钮
    String ACTION_VIEW_PAY_TYPE = "58Pay_View_Pay_Type";
    /**
     * A load-page event whose "code" entry is "0" makes the callback run loadPage().
     */
    String ACTION_LOAD_PAGE = "58Pay_Load_Page";//SDK启动情况
    String ACTION_REQUEST_CREATE_ORDER = "58Pay_Request_Create_Order";//请求下单接口
    String ACTION_REQUEST_USER_INFO = "58Pay_Request_User_Info";//获取用户信息接口
    String ACTION_REQUST_GET_ORDER_RESULT = "58Pay_Requst_Get_Order_Result";//获取订单结果接口
    String ACTION_PAY_RESULT = "58Pay_Pay_Result";//支付结果
    String PAGE_Other = "58Pay_Page_Other";
    String PAGE_PAYMENT = "58Pay_Page_Payment";
    String PAGE_PAYMENT_30 = "58Pay_Page_Payment_30";
    String PAGE_RECHARGE = "58Pay_Page_Recharge";
    String PAGE_RECHARGE_30 = "58Pay_Page_Recharge_30";
    /**
     * Codes read from the "code" entry of a pay-result event; they equal the int constants
     * SUCCESS, FAIL and CANCEL in Pay58SDKResult (0, -1001, -1002).
     */
    String CODE_58PAY_PAY_RESULT_SUCCESS = "0";
    String CODE_58PAY_PAY_RESULT_FAIL = "-1001";
    String CODE_58PAY_PAY_RESULT_CANCEL = "-1002";
}
