/*
 * Plain holder of a result code plus bank code, name and card type.
 */
package com.telnetor.sdk.core.model;

public class BankResultModel {
    public String resCode;
    public String bank_code;
    public String bank_name;
    public String card_type;
}
