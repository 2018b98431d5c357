/*
 * String names for the login and operation launch tasks, with source-only retention.
 */
package com.dortefen.bangjob.common.login.vo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LaunchTask {

    String TASK_LOGIN = "login";
    String TASK_OPERATION = "operation";

}
