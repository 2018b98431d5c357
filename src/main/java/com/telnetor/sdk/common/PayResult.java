package com.telnetor.sdk.common;

import java.util.HashMap;

/**
 * 支付SDK 支付结果类
 *
 */
@Deprecated
public class PayResult {

    /**
     * 支付类型
     */
    public int payType = -1;

    /**
     * 支付结果,===>(ResultCode)
     */
    public int result = -1;

    /**
     * 支付成功之后结果信息
     */
    public String message = null;

    /**
     * 额外信息
     */
    public HashMap<Object, Object> extraMap = null;
}
