/*
 * Eleven int audit states numbered 0 (PRE) to 10 (BLACK_LIST) as plain constants rather than an
 * enum, so int fields can carry them without any range check.
 */
package com.dortefen.bangjob.job.model.vo;

public class AuditStatus {
    public static final int PRE = 0;
    public static final int APPLYING = 1;
    public static final int UNDER_REVIEW = 2;
    public static final int ACCEPT = 3;
    public static final int CONFIRM = 4;
    public static final int PASS = 5;
    public static final int REVIEW_FAIL = 6;
    public static final int AUDIT_FAIL = 7;
    public static final int CANCEL = 8;
    public static final int COM_CHANGE = 9;
    public static final int BLACK_LIST = 10;
}
