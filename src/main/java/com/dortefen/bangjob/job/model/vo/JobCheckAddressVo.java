/*
 * Address check result: an integer code with a business message.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobCheckAddressVo {
    public int code;
    public String bizMsg;
}
