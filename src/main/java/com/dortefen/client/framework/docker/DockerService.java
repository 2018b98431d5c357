/*
 * Contract every Docker service exposes: a status drawn from five lifecycle constants, checked by
 * lint through the source-only ServiceStatus annotation.
 */
package com.dortefen.client.framework.docker;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 服务框架基类
 *
 */
public interface DockerService {

    int DEFAULT = 0;
    int START = 1;
    int WORK = 2;
    int END = 3;
    int FAILURE = 4;

    @IntDef({DEFAULT, START, WORK, END, FAILURE})
    @Retention(RetentionPolicy.SOURCE)
    @interface ServiceStatus {}

    @ServiceStatus
    int status();
}
