/*
 * Serializable pair of an authentication type and a status. Its static converters map a
 * CertifyItem from the certify library onto these integer codes. GanjiAuthenticationHelper uses
 * them to build the list it hands to GanjiAuthListener.
 */
package com.dortefen.bangjob.ganji.authentication;

import com.dortefen.certify.CertifyItem;

import java.io.Serializable;

public class GanjiAuthItem implements Serializable {

    private static final long serialVersionUID = -2036700976386671097L;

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
     * 认证类型 芝麻认证
     */
    public static final int zhima = 1;

    /**
     * 认证类型 人脸认证
     */
    public static final int face = 2;

    /**
     * 认证类型 营业执照
     */
    public static final int license = 3;

    /**
     * 认证类型 法人认证
     */
    public static final int legal = 4;

    /**
     * 不同的CertifyItem不一样
     */
    public int authType;

    /**
     * 不同的CertifyItem不一样
     */
    public int status;

    /**
     * Maps REALNAME to 1, ZHIMA to 2, LICENSE to 3 and LegalAuth to 4. A null item or any other
     * value gives 0.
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
     * Library status 1 becomes PASSED (3), 2 becomes UNCHECK (1) and 3 becomes UNPASS (4). A null
     * item or any other status falls through to CHECKING (2).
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
        return CHECKING;
    }

}
