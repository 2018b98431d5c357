/*
 * A serializable map of string order parameters, with constants naming the keys it can hold.
 * Values go in through setParameter, which drops empty keys or values, and come out through
 * getParameter. Because it is Serializable, the whole order can travel as an intent extra, which
 * is how SuccessPresenter receives it.
 */
package com.telnetor.sdk.order;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * @description 保存一个订单信息的主要类
 */
public class Order implements Serializable {

    /**
     * Fixed value: changing it makes previously serialized Order objects fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7060210544600464481L;

    protected static final String AND = "&";
    /**
     * The key of the parameter that SuccessPresenter attaches to each statistics event.
     */
    public static final String ACCOUNT_PAY = "accountpay";   //用于标记选择的支付方式

    // 商户id
    public static final String MER_ID = "merid";

    // 用户id
    public static final String USER_ID = "userid";

    // 订单id
    public static final String ORDER_ID = "orderId";

    // 回调地址
    public static final String NOTIFY_URL = "notifyUrl";

    // 合同回调地址
    public static final String CONTRACT_NOTIFY_URL = "contractNotifyUrl";

    // 支付方式id
    public static final String PAY_WAY_PAY_ID = "payWayPayId";

    // 渠道id
    public static final String CHANNEL_ID = "channelId";

    // 请求版本
    public static final String REQUEST_VERSION = "reqVs";
    // 订单结束时间
    public static final String END_TIME = "endtime";
    //返回app信息
    public static final String RETURN_APP = "returnApp";

    public static final String V2 = "v2";

    public static final String V1 = "v1";

    public static final String V3 = "v3";

    // 签名
    public static final String SIGN = "sign";

    // 订单区域city
    public static final String CITY_ID = "cityId";

    public static final String SIGN_MONEY = "signMoney";

    // 商品名称
    public static final String PRODUCT_NAME = "productName";

    // 商品描述
    public static final String PRODUCT_DESC = "productDesc";

    // 商户来源
    public static final String MER_CHANT_FROM = "merchantFrom";

    // 支付来源
    public static final String PAY_FROM = "payfrom";

    // 平台来源
    public static final String PLAT_FROM = "platfrom";

    // 应用id
    public static final String APP_ID = "appid";

    // 用于sign校验的随机字符串
    public static final String NONCE_STR = "nonceStr";

    public static final String FINANCE_CO = "financeCo";

    /**
     * 用户创建id
     **/
    public static final String USER_CRE_ID = "userCreId";

    public static final String LIMIT_PAY = "limitPay";

    /**
     * 签约号
     **/
    public static final String CONTRACT_NO = "contractNo";

    /**
     * 签约计划id
     **/
    public static final String PLAN_ID = "planId";

    /**
     * 用户真实姓名
     **/
    public static final String USER_TRUE_NAME = "userTrueName";

    /**
     * 签约编号
     **/
    public static final String CONTRACT_CODE = "contractCode";

    /**
     * 到期日期
     **/
    public static final String EXPIRE_DATE = "expireDate";

    /**
     * 现金到期日期
     **/
    public static final String CASH_EXPIRY_DATE = "cashExpiryDate";

    /**
     * 有效支付时间
     **/
    public static final String VALID_PAY_TIME = "validPayTime";

    /**
     * 扩展信息
     **/
    public static final String EXTENSION_INFO = "extensionInfo";

    public static final String GIFT_MONEY = "giftMoney";

    // 时间戳
    public static final String TIME_STAMP = "timeStamp";

    public static final String COOKIE = "cookie";

    /**
     * 支付渠道
     */
    public static final String TRANS_TYPE = "transType";

    public static final String BALANCE_PAID = "balancePaid";

    /**
     * 购买账号ID
     */
    public static final String BUY_ACCOUNT_ID = "buyAccountId";

    /**
     * 标记签名的基本属性
     */
    public static final String BASE_SIGN = "baseSign";

    /**
     * Backing store for all parameters. It is created in the constructor and serialized along with
     * the order, and it is protected so subclasses can reach it.
     */
    protected HashMap<String, String> mOrder = null;

    public Order() {
        mOrder = new HashMap<String, String>();
    }

    /**
     * Maps null or empty text to "" and returns any other text unchanged.
     */
    private String getValue(String name) {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /**
     * Returns null both for a missing key and when the map is absent. Values stored through
     * setParameter are never empty, so an empty result cannot come from that path.
     */
    public String getParameter(String key) {
        if (mOrder != null) {
            return mOrder.get(key);
        }
        return null;
    }

    public void setParameter(String key, String value) {
        // A null or empty key or value is ignored instead of stored, so passing "" does not clear
        // an earlier value. For example, setParameter(ORDER_ID, "") keeps the previous order id.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            mOrder.put(key, value);
        }
    }
}
