/*
 * Reads and clears the ticket list and PPU held in login preferences, and copies that stored list
 * into the native ticket file when the native store has nothing for the current brand.
 */
package com.dortefen.loginsdk.model.multitickets;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.AccountBean;
import com.dortefen.loginsdk.model.ActionBean;
import com.dortefen.loginsdk.model.BeanUtils;
import com.dortefen.loginsdk.model.TicketBean;
import com.dortefen.loginsdk.storage.LoginPrefs;

import java.util.ArrayList;

/**
 * 云端账号管理模块，负责存取适配老版本ticket数据
 */
public class CloudAccountProvider {

    private static final String TAG = CloudAccountProvider.class.getSimpleName();

    public CloudAccountProvider() {}

    /**
     * An empty stored string gives an empty list; otherwise the list comes from
     * BeanUtils.decodeTicketArray.
     */
    public ArrayList<TicketBean> getTickets(Context context) {
        String serializeTickets = LoginPrefs.getTicket();
        ArrayList<TicketBean> tickets = new ArrayList<>();

        if (!TextUtils.isEmpty(serializeTickets)) {
            tickets = BeanUtils.decodeTicketArray(serializeTickets);
        }

        return tickets;
    }

    public void clearAll() {
        LoginPrefs.setTicket("");
        LoginPrefs.setPpu("");
    }

    /**
     * 从sp数据同步到sdk本地文件总存储
     */
    public void syncData2NativeFile(NativeTicketsProvider nativeTicketsProvider) {
        // Wraps the stored tickets in an action so AccountBean.parse can build one account under
        // LoginSettings.brand; a null account means nothing is copied.
        ActionBean actionBean = new ActionBean();
        actionBean.setTicketArray(getTickets(null));
        AccountBean accountBean = AccountBean.parse(LoginSettings.brand, actionBean);
        if (accountBean == null) {
            LOGGER.d(TAG, "there is no tickets in sp");
            return;
        }

        ArrayList<TicketBean> tickets = nativeTicketsProvider.getTicketsByBizPath(LoginSettings.brand);
        // Existing native tickets for the brand win: the copy runs only when that store has none,
        // and then with replaceAll true.
        if (tickets == null || tickets.isEmpty()) {
            ArrayList<AccountBean> accounts = new ArrayList<>();
            accounts.add(accountBean);
            actionBean.setCloudtickets(accounts);
            // sync to native file
            nativeTicketsProvider.onAccountsUpdated(actionBean.getCloudtickets(), true);
        }
    }
}
