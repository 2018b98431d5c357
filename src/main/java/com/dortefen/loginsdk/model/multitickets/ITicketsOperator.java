/*
 * Receives account updates, with replaceAll passed through unchanged, and clears stored tickets.
 */
package com.dortefen.loginsdk.model.multitickets;

import com.dortefen.loginsdk.model.AccountBean;

import java.util.ArrayList;

public interface ITicketsOperator {

    void onAccountsUpdated(ArrayList<AccountBean> accounts, boolean replaceAll);

    void clearAll();
}
