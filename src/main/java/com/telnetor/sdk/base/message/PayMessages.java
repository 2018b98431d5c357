/*
 * Picks a Chinese prompt: status 0 payment success, 1 recharge success, and any other value a
 * generic failure.
 */
package com.telnetor.sdk.base.message;

/**
 * 结果提示语定义
 */
public class PayMessages {

    public static String describeResult(int status) {
        if (status == 0) {
            return "支付成功";
        } else if (status == 1) {
            return "充值成功";
        } else {
            return "操作失败";
        }
    }

    public static String describeFailure(int resultSource) {
        return "支付失败";
    }
}
