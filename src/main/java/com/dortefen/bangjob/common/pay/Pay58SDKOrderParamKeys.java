/*
 * JSON field names that PayUtils uses when reading web commands and building orders.
 */
package com.dortefen.bangjob.common.pay;

public interface Pay58SDKOrderParamKeys {
    String type = "type";
    String isEdit = "isEdit";
    String newBalance = "newBalance";//boolean
}
