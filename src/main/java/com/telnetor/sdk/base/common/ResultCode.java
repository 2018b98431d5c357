/*
 * Integer outcomes for a PayResult: 0 for success, positive values for contract and in-progress
 * states, -2 for cancel and -1 for a generic error read together with PayErrorResult's fields.
 */
package com.telnetor.sdk.base.common;

/**
 * 结果码定义
 */
public class ResultCode {

    /**
     * 支付成功
     */
    public static final int PAY_SUCCESS = 0;
    /**
     * 支付正在处理中
     */
    public static final int PAY_ORDER_IN_PROGRESS_CODE = 1;

    public static final int PAY_SUCCESS_CONTRACT_ERROR_CODE = 2;

    /**
     * 主页生成二维码轮询获取审核信息的状态码
     */
    public static final int PAY_HOME_ORDER_IN_PROGRESS_CODE = 3;

    /**
     * 支付取消
     */
    public static final int PAY_CANCEL_CODE = -2;

    /**
     * 通用的错误码，需要配合{@link com.telnetor.sdk.base.result.PayErrorResult}里面的
     * errorCode和errorMessage共同使用
     */
    public static final int PAY_ERR_CODE_COMMON = -1;
}
