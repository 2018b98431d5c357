package com.telnetor.sdk.common;

/**
 * 支付SDK 调用返回码
 *
 */
@Deprecated
public class ResultCode extends com.telnetor.sdk.base.common.ResultCode {

}
