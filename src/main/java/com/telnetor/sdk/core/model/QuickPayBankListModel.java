/*
 * Plain holder of one card entry: bank code and name, card type, number, mobile, logo, noAgree.
 */
package com.telnetor.sdk.core.model;

public class QuickPayBankListModel {
    public String bankCode;
    public String cardType;
    public String bankName;
    public String cardNo;
    public String mobile;
    public String bankLogo;
    public String noAgree;

}
