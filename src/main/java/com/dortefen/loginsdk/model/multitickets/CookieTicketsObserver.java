/*
 * Keeps an in-memory ticket list and writes the whole list to cookies through LoginCookieUtils
 * after every update. Account updates are broken into each account's ticket list, which either
 * replaces the held list or is merged into it.
 */
package com.dortefen.loginsdk.model.multitickets;

import android.text.TextUtils;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.AccountBean;
import com.dortefen.loginsdk.model.TicketBean;
import com.dortefen.loginsdk.utils.LoginCookieUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Cookie信息管理模块，负责同步ticket信息到cookie
 */
public class CookieTicketsObserver implements ITicketsOperator {

    private static final String TAG = CookieTicketsObserver.class.getSimpleName();
    private ArrayList<TicketBean> tickets;



    /**
     * A null or empty list is ignored, so this cannot empty the cookies. When replacing, the
     * caller's list object itself is kept, and later merges add to that same list.
     */
    public void onTicketsUpdated(ArrayList<TicketBean> tickets, boolean replaceAll) {
        if (tickets == null || tickets.size() == 0) {
            return;
        }

        LOGGER.d(TAG, "start cookie tickets update, replaceAll = " + replaceAll);

        if (replaceAll || this.tickets == null || this.tickets.isEmpty()) {
            this.tickets = tickets;
        } else {
            // tickets增量更新，并保证ticket唯一性
            Iterator<TicketBean> iterator = this.tickets.iterator();
            while (iterator.hasNext()) {
                TicketBean ticketBean = iterator.next();
                for (TicketBean ticketBean1 : tickets) {
                    if (!TextUtils.isEmpty(ticketBean1.getDomain()) && ticketBean1.getDomain().equalsIgnoreCase(ticketBean.getDomain()) &&
                            !TextUtils.isEmpty(ticketBean1.getName()) && ticketBean1.getName().equalsIgnoreCase(ticketBean.getName())) {
                        iterator.remove();
                        break;
                    }
                }
            }
            this.tickets.addAll(tickets);
        }

        LoginCookieUtils.saveTickets(this.tickets);
    }

    @Override
    public void onAccountsUpdated(ArrayList<AccountBean> accounts, boolean replaceAll) {
        if (accounts == null) {
            return;
        }

        // 所有的tickets都要保存
        for (AccountBean accountBean : accounts) {
            if (accountBean == null) {
                continue;
            }
            // With replaceAll true each account's list replaces the previous one, so the held list
            // ends as the last non-empty account's tickets.
            onTicketsUpdated(accountBean.getTicket(), replaceAll);
        }
    }

    @Override
    public void clearAll() {
        // The PPU cookie and the in-memory list are both cleared.
        this.tickets = null;
        LoginCookieUtils.clearPpu();
    }
}
