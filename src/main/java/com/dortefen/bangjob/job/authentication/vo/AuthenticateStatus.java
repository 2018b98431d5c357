/*
 * Source-only annotation grouping the string status codes; the compiler drops it, so it only marks
 * intended values.
 */
package com.dortefen.bangjob.job.authentication.vo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AuthenticateStatus {
    //  100 认证成功，101 认证失败，103 显示认证中
    String SUCCESSFUL = "100";
    String FAILED = "101";
    String CERTIFICATING = "103";
}
