/*
 * Plain holder of two string fields, k and opFrom.
 */
package com.dortefen.bangjob.job.model.vo;

public class SmsRouterPathVo {
    //招聘者使用"2"
    public String k;
    //上报自组消息id
    public String opFrom;
}
