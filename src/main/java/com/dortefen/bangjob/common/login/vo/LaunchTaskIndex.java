/*
 * Integer slots for the launch tasks: login 0, operation 1, countdown 2.
 */
package com.dortefen.bangjob.common.login.vo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LaunchTaskIndex {

    int LOGIN = 0;
    int OPERATION = 1;
    int COUNTDOWN = 2;
}
