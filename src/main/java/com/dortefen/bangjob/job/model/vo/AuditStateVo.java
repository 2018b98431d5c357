/*
 * Prompt title and description, left and right button texts, and an audit success flag.
 */
package com.dortefen.bangjob.job.model.vo;

public class AuditStateVo {
    public String promptTitle;
    public String promptDesc;
    public String leftButtonDesc;
    public String rightButtonDesc;
    public boolean isAuditSuccess;
}
