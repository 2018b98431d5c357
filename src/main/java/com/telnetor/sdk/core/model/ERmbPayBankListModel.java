/*
 * Serializable bank entry: code, name, logo, token, sub-wallet identification, merchant id and
 * phone number, all strings.
 */
package com.telnetor.sdk.core.model;

import java.io.Serializable;

public class ERmbPayBankListModel implements Serializable {
    public String code;
    public String bankName;
    public String bankLogo;
    public String token;
    public String subWalletIdentification;
    public String merchantId;
    public String phoneNumber;
}
