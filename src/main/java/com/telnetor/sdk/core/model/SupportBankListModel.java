/*
 * Serializable supported-bank entry: code, card type, name, limit info, logo and a further code
 * string.
 */
package com.telnetor.sdk.core.model;

import java.io.Serializable;

public class SupportBankListModel implements Serializable {
    public String bankCode;
    public String cardType;
    public String bankName;
    public String limitInfo;
    public String bankLogo;
    public String code;
}
