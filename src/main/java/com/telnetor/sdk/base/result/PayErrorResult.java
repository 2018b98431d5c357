/*
 * Adds an error code, -1000 until set, and a null-initialised message.
 */
package com.telnetor.sdk.base.result;

import com.telnetor.sdk.base.common.PayResult;

/**
 * 支付错误返回在此定义
 */
public class PayErrorResult extends PayResult {

    public int errorCode = -1000;
    public String errorMessage = null;
}
