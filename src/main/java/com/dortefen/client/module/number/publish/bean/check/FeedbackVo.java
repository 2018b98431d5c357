/*
 * Carries one response message string, resMsg, with no other logic.
 */
package com.dortefen.client.module.number.publish.bean.check;

public class FeedbackVo {
    public String resMsg;
}
