/*
 * String constants for a launch task's state: default, start, running and complete. Source-only
 * retention.
 */
package com.dortefen.bangjob.common.login.vo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LaunchTaskStatus {

    String DEFAULT = "default";
    String START = "start";
    String RUNNING = "running";
    String COMPLETE = "complete";

}
