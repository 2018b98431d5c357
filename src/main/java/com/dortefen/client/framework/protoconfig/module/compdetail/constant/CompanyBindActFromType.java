/*
 * Consecutive int codes 0 to 7, one per place a bind flow is entered from; 0 is a real code, so it
 * cannot double as unset, and a new code would take 8.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.constant;

public interface CompanyBindActFromType {
    public static final int BINDTYPE_COMPANY_CREATE = 0;
    public static final int BINDTYPE_COMPANY_MODIFY = 1;
    public static final int BINDTYPE_PUBLISH_NORMAL = 2;
    public static final int BINDTYPE_PUBLISH_QUICK = 3;
    public static final int BINDTYPE_POSITION_MODIFY = 4;
    public static final int BINDTYPE_POSITION_REFRESH = 5;

    public static final int BINDTYPE_LOGIN_MANAGE_JOB = 6;
    public static final int BINDTYPE_COMPANY_MAIL_AUTH = 7;
}
