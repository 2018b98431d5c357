/*
 * Two result flags, auth success and guide needed, both false by default.
 */
package com.dortefen.client.framework.protoconfig.module.jobauth.vo;

public class JobAuthIsSuccessVO {
    //是否认证成功
    public boolean isAuth = false;
    //是否需要认证引导
    public boolean needAuthGuide = false;
}
