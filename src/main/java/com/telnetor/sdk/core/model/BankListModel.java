/*
 * Serializable wrapper holding a list of SupportBankListModel entries.
 */
package com.telnetor.sdk.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BankListModel implements Serializable {
    public ArrayList<SupportBankListModel> bankList;
}
