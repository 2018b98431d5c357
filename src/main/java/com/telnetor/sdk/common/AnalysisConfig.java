/*
 * Collects analytics constants (button values, event types with "1" for a view and "2" for a
 * button click, and page-type codes) and builds the encoded statistics payload. getStatisData
 * gathers the buyAccountId, merid and accountType parameters from an Order, device details from
 * DeviceInfo2 when an application context exists, and the caller's four event arguments into one
 * fastjson object, then returns its JSON text passed through Des3.encode. The same string can
 * appear in several groups, such as "1" as both a view event type and a recharge page type, so a
 * value only has meaning through the JSON field it is placed in.
 */
package com.telnetor.sdk.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.telnetor.sdk.order.Order;
import com.telnetor.sdk.utils.AppContext;
import com.telnetor.sdk.utils.Des3;
import com.telnetor.sdk.utils.DeviceInfo2;

/*-----------------------------------------------------------------------------'
 * 【文件名】       AnalysisConfig
 * 【功能模块】    埋点管理类。
 *-----------------------------------------------------------------------------*/
public class AnalysisConfig {

    public final static String ANALYSIS_SDK_VERSION = "3.4.202";
    /**
     * 推出本界面事件点击数据
     */
    public static final String ANALYSIS_BTN_CLOSE = "close";
    /**
     * 提交事件点击数据
     */
    public static final String ANALYSIS_BTN_SUBMIT = "submit";
    /**
     * 弹窗确定事件点击数据
     */
    public static final String ANALYSIS_BTN_CONFIRM = "confirm";
    /**
     * 弹窗再想想事件点击数据
     */
    public static final String ANALYSIS_BTN_THINK = "think";

    /**
     * 切换支付方式点击率
     */
    public static final String ANALYSIS_BTN_CHANGE = "change";
    /**
     * 重新支付按钮
     */
    public static final String ANALYSIS_BTN_AGAIN = "retry";
    /**
     * 明细
     */
    public static final String ANALYSIS_BTN_DETAIL = "detail";
    /**
     * 更多充值方式
     */
    public static final String ANALYSIS_BTN_MORE = "more";

    /**
     * 转账
     */
    public static final String ANALYSIS_BTN_TRANSFER = "transferPay";

    /**
     * 微信支付
     */
    public static final String ANALYSIS_BTN_WXPAY = "wxPay";

    /**
     * 支付宝支付
     */
    public static final String ANALYSIS_BTN_ZFBPAY = "zfbPay";

    /**
     * 余额
     */
    public static final String ANALYSIS_BTN_BALANCE = "balance";

    /**
     * 已绑定银行卡
     */
    public static final String ANALYSIS_BTN_BOUNDCARD = "boundCard";

    /**
     * 使用新卡
     */
    public static final String ANALYSIS_BTN_NEWCARD = "newCard";

    /**
     * 受理中查询确定
     */
    public static final String ANALYSIS_BTN_SUCCONFIRM = "sucConfirm";

    /**
     * 受理中复制
     */
    public static final String ANALYSIS_BTN_SUCCOPY = "sucCopy";

    /**
     * 受理中查询取消
     */
    public static final String ANALYSIS_BTN_SUCFINISH = "sucFinish";

    /**
     * 查询失败放弃
     */
    public static final String ANALYSIS_BTN_ABANDON = "abandon";

    /**
     * 查询失败重试
     */
    public static final String ANALYSIS_BTN_FAILCONFIRM = "failConfirm";

    /**
     * 查询失败-查询不到放弃支付
     */
    public static final String ANALYSIS_BTN_FAILED_QUERY_CANCEL = "failedQueryCancel";

    /**
     * 查询失败-查询不到再试一次
     */
    public static final String ANALYSIS_BTN_FAILED_QUERY_SUBMIT = "failedQuerySubmit";

    /**
     * 网络异常返回
     */
    public static final String ANALYSIS_BTN_RETURN = "netExceptionReturn";

    /**
     * 支付返回，重试支付需要用
     */
    public static final String ANALYSIS_BTN_EMPTY = "empty";

    /**
     * 网络异常刷新
     */
    public static final String ANALYSIS_BTN_REFRESH = "netExceptionRefresh";

    /**
     * 输入验证码
     */
    public static final String ANALYSIS_BTN_INPUT = "input";

    /**
     * 按钮点击事件
     */
    public static final String ANALYSIS_EVENT_TYPE_BUTTON = "2";

    /**
     * 展示事件
     */
    public static final String ANALYSIS_EVENT_TYPE_VIEW = "1";
    //////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 余额充值页面
     */
    public static final String ANALYSIS_PAGE_TYPE_RECHARGE = "1";
    /**
     * 余额支付 页面
     */
    public static final String ANALYSIS_PAGE_TYPE_PAY = "2";
    /**
     * 不使用余额支付 页面
     */
    public static final String ANALYSIS_PAGE_TYPE_PAY_OLD = "12";
    /**
     * 不使用余额 充值 页面
     */
    public static final String ANALYSIS_PAGE_TYPE_CHARGE_OLD = "11";

    public static final String ANALYSIS_PAGE_TYPE_RECHARGE_RESULT = "4";
    public static final String ANALYSIS_PAGE_TYPE_PAY_RESULT = "5";

    /**
     * 30合并版余额 充值 页面
     */
    public static final String ANALYSIS_PAGE_TYPE_RECHARGE_30 = "14";
    /**
     * 30合并版页面余额 支付 页面
     */
    public static final String ANALYSIS_PAGE_TYPE_PAY_30 = "15";

    /**
     * 做签约代扣
     */
    public static final String ANALYSIS_PAGE_TYPE_CONTRACT = "18";
    /**
     * 签约代扣成功后
     */
    public static final String ANALYSIS_PAGE_TYPE_CONTRACT_ORDER = "19";


    /**
     * 由支付类型得到埋点页面类型
     *
     * @param payType 支付类型
     * @return 对应的埋点参数值.see {@link AnalysisConfig ANALYSIS_PAGE_TYPE_XXX}
     */
    private String getPageType(String payType) {
        // Maps "1" to the old-style pay page "12" and "2" to the merged page "15"; "3", null and
        // every other value end up as the balance pay page "2".
        if (TextUtils.equals(payType, "1")) {
            return ANALYSIS_PAGE_TYPE_PAY_OLD;
        } else if (TextUtils.equals(payType, "2")) {
            return ANALYSIS_PAGE_TYPE_PAY_30;
        } else if (TextUtils.equals(payType, "3")) {
            return ANALYSIS_PAGE_TYPE_PAY;
        }
        return ANALYSIS_PAGE_TYPE_PAY;
    }


    /**
     * Arguments land in JSON fields by position, not by their names: eventPage goes to pageType,
     * pageType to eventType, payType to buttonType and eventType to buttonValue, so callers must
     * pass values in that order.
     */
    public static String getStatisData(Order mOrder, String eventPage, String pageType, String payType, String eventType) {
        final JSONObject object = new JSONObject();
        // A null order throws NullPointerException here; every order-derived field is read by its
        // string key through getParameter.
        object.put("userId", mOrder.getParameter("buyAccountId"));
        object.put("merId", mOrder.getParameter("merid"));
        object.put("accountType", mOrder.getParameter("accountType"));
        object.put("platFrom", "app");
        object.put("pageType", eventPage);
        object.put("systemType", "1");
        // Without an application context the four device keys are left out of the payload entirely
        // rather than sent empty.
        if (AppContext.getContext() != null) {
            object.put("phoneId ", DeviceInfo2.getDeviceId());
            object.put("appPackageName", DeviceInfo2.getEncodedPackageName());
            object.put("appVersionName", DeviceInfo2.getVersionName());
            object.put("appVersionCode", DeviceInfo2.getVersionCode());
        }
        // String concatenation never yields null; a null brand or model becomes the text "null",
        // so the "unknown" fallback applies only when both are empty. For example, brand "Foo" and
        // model "Bar X1" give "FooBar X1", sent as "FooBar_X1".
        String mobileType = DeviceInfo2.getBrand() + DeviceInfo2.getModel();
        object.put("phoneType", !TextUtils.isEmpty(mobileType) ? mobileType.replace(" ", "_") : "unknown");
        object.put("systemVersion", DeviceInfo2.getOsVersion());
        object.put("accountPay", mOrder.getParameter("accountpay"));//是否使用余额支付
        object.put("channelId", mOrder.getParameter("channelId"));//支付的渠道号
        object.put("eventType", pageType);
        object.put("buttonType", payType);
        object.put("buttonValue", eventType);
        // The JSON text is serialised once, after all fields are set, so later keys with the same
        // name would overwrite earlier ones.
        return Des3.encode(object.toJSONString());
    }
}
