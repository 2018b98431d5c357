/*
 * Result code and message, with constants naming 1 as on and 0 as off.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobTaskAutoVo {

    public int code;

    public String message;

    public static final int AUTO_SIGN_ON = 1;

    public static final int AUTO_SIGN_OFF = 0;

}
