/*
 * Pay status plus call outcome; result defaults to -1 and message to null.
 */
package com.telnetor.sdk.core.model;

public class PayInfo {
	
	//支付状态
	public String payId;
    public String status;
    public String finishTime;
    
    //返回结果
    public int result;
    public String message;
    
    public PayInfo() {
        result = -1;
        message = null;
    }
}
