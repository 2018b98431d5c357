package com.telnetor.sdk.base.common;

/**
 * 支付SDK 支付结果类
 */
public class PayResult extends com.telnetor.sdk.common.PayResult {

}
