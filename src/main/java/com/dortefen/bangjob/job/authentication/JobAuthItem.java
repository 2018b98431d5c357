package com.dortefen.bangjob.job.authentication;

import com.dortefen.certify.CertifyItem;

import java.io.Serializable;

/**
 * A certification of the list with its type and status in this app's codes.
 */
public class JobAuthItem implements Serializable {

    /**
     * Kept at 1 so a JobAuthItem serialized earlier can still be read back; change it only when
     * the fields change in a way old data cannot fill.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 未认证
     */
    public static final int UNCHECK = 1;

    /**
     * 认证中
     */
    public static final int CHECKING = 2;

    /**
     * 认证通过
     */
    public static final int PASSED = 3;

    /**
     * 认证未通过
     */
    public static final int UNPASS = 4;

    /**
     * One of the codes from convertType: 1 to 4, or 0 for an item this app has no code for.
     */
    public int authType;

    /**
     * One of UNCHECK, CHECKING, PASSED or UNPASS; these differ from the SDK's own numbers, so set
     * it through convertStatus.
     */
    public int status;

    /**
     * REALNAME 1, ZHIMA 2, LICENSE 3, LegalAuth 4; null or any other item gives 0.
     */
    static int convertType(CertifyItem item) {
        if (item != null) {
            switch (item) {
                case REALNAME:
                    return 1;
                case ZHIMA:
                    return 2;
                case LICENSE:
                    return 3;
                case LegalAuth:
                    return 4;
                default:
                    return 0;
            }
        }
        return 0;
    }

    /**
     * The SDK status 1 is PASSED, 2 UNCHECK, 3 UNPASS; null or any other value is CHECKING.
     */
    static int convertStatus(CertifyItem item) {
        if (item != null) {
            int status = item.getStatus();
            if (status == 1) {
                return PASSED;
            } else if (status == 2) {
                return UNCHECK;
            } else if (status == 3) {
                return UNPASS;
            }
        }
        // A missing or unknown SDK status counts as still being checked, never as passed or
        // failed.
        return CHECKING;
    }
}
