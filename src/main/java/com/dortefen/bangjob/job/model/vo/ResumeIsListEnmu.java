/*
 * Integer flags for whether a resume is listed (1) or not (0).
 */
package com.dortefen.bangjob.job.model.vo;

public class ResumeIsListEnmu {

    public static final int IS_LIST = 1;
    public static final int NOT_LIST = 0;
}
