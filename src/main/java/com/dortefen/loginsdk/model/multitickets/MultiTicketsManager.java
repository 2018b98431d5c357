/*
 * Coordinates login tickets for the whole process across three stores: a native ticket file, an
 * in-memory cookie list and legacy preference data. On first use it copies legacy tickets into the
 * native store when a preference flag asks for it. Lookups read the native store, and several of
 * them then schedule a background task that pushes the full native list into cookies with
 * replaceAll true. Writes flow from updateTickets through the two public updateAccounts overloads
 * to each registered observer, cookie first and native second; clearAll empties all three stores.
 */
package com.dortefen.loginsdk.model.multitickets;

import android.text.TextUtils;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.AccountBean;
import com.dortefen.loginsdk.model.ActionBean;
import com.dortefen.loginsdk.model.TicketBean;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.task.DelayedTask;
import com.dortefen.loginsdk.task.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class MultiTicketsManager {

    @FunctionalInterface
    public interface CookieUpdatedCallback {
        void onUpdated();
    }

    private static final String TAG = MultiTicketsManager.class.getSimpleName();
    private static volatile MultiTicketsManager multiTicketsManager;
    private final Object mLock = new Object();
    /**
     * Set once the legacy migration check has run, so later calls to checkSyncTicket skip the
     * lock.
     */
    private volatile boolean isTicketSynced = false;


    private List<ITicketsOperator> observerList;
    private CookieTicketsObserver cookieTicketsProvider;
    private NativeTicketsProvider nativeTicketsProvider;
    private CloudAccountProvider cloudAccountProvider;

    private MultiTicketsManager() {
        observerList = new ArrayList<>();
        cookieTicketsProvider = new CookieTicketsObserver();
        nativeTicketsProvider = new NativeTicketsProvider();
        cloudAccountProvider = new CloudAccountProvider();
        // Runs after cloudAccountProvider and nativeTicketsProvider exist, because the migration
        // uses both; it does not need observerList, which is filled afterwards.
        checkSyncTicket();

        observerList.add(cookieTicketsProvider);
        observerList.add(nativeTicketsProvider);
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to threads
     * that skip the synchronized block.
     */
    public static MultiTicketsManager getInstance() {
        if (multiTicketsManager == null) {
            synchronized (MultiTicketsManager.class) {
                if (multiTicketsManager == null) {
                    multiTicketsManager = new MultiTicketsManager();
                }
            }
        }

        return multiTicketsManager;
    }

    private void checkSyncTicket() {
        if (isTicketSynced) {
            return;
        }

        synchronized (mLock) {
            // The preference flag is cleared once the copy has run, so a later check that reads it
            // finds nothing to do.
            if (LoginPrefs.isStateNeedSync()) {
                cloudAccountProvider.syncData2NativeFile(nativeTicketsProvider);
                LoginPrefs.setStateNeedSync(false);
            }

            isTicketSynced = true;
        }
    }

    /**
     * 根据domain查询ticket
     */
    public String getTicket(String bizPath, String domain) {
        checkSyncTicket();

        // The native store is consulted first; only an empty result falls back to the legacy PPU
        // lookup.
        String ticket = nativeTicketsProvider.getTicket(bizPath, domain);
        if (TextUtils.isEmpty(ticket)) {
            ticket = getOldPPU(bizPath, domain);
        }
        asyncUpdateTickets2Cookie();
        return ticket;
    }

    public String getTicket(String domain) {
        checkSyncTicket();

        String ticket = nativeTicketsProvider.getTicket(domain);
        asyncUpdateTickets2Cookie();
        return ticket;
    }

    private String getOldPPU(String bizPath, String domain) {
        String ppu = null;
        // The fallback applies only when the brand is "58" and the requested domain is PPU, both
        // compared without case; otherwise null is returned.
        if (!TextUtils.isEmpty(LoginSettings.brand)
                && !TextUtils.isEmpty(domain)
                && LoginSettings.brand.equalsIgnoreCase("58")
                && domain.equalsIgnoreCase("PPU")) {
            ppu = LoginPrefs.getPpu();
            // 将老版本的PPU保存到cookie中
            if (!TextUtils.isEmpty(ppu)) {
                TicketBean ticketBean = new TicketBean();
                ticketBean.setName("PPU");
                ticketBean.setDomain(LoginSettings.cookieDomain);
                ticketBean.setValue(ppu);
                // 60 * 60 * 24 * 730 evaluates to 63,072,000.
                ticketBean.setExpire(60 * 60 * 24 * 730);
                ticketBean.setPath("/");
                ticketBean.setDomainId(0);

                ArrayList<TicketBean> tickets = new ArrayList<>();
                tickets.add(ticketBean);

                // Writing through updateTickets hands the legacy value to the cookie and native
                // stores; the value is returned whether or not it was empty.
                updateTickets(tickets);
            }
        }

        return ppu;
    }

    /**
     * 异步更新tickets到cookie
     */
    public void asyncUpdateTickets2Cookie() {
        asyncUpdateTickets2Cookie(null);
    }

    /**
     * Each call schedules a new task on TaskExecutor; the callback, when given, runs on that task
     * after the cookie push.
     */
    private void asyncUpdateTickets2Cookie(CookieUpdatedCallback callback) {
        LOGGER.d(TAG, "sync native and cookies in the new thread, start");
        TaskExecutor.execute(new DelayedTask("asyncUpdateTickets2Cookie") {
            @Override
            public void run() {
                syncUpdateTickets2Cookie();

                if (callback != null) {
                    callback.onUpdated();
                }

                LOGGER.d(TAG, "sync native and cookies in the new thread, finished");
            }
        });
    }
    private void syncUpdateTickets2Cookie() {
        if (cookieTicketsProvider == null || nativeTicketsProvider == null) {
            LOGGER.d(TAG, "has bean recycled");
            return;
        }

        try {
            LOGGER.d(TAG, "sync tickets into cookie in thread");
            // When the native list is non-empty, replaceAll true makes the cookie list that same
            // list, dropping cookie-only tickets; any exception is printed and swallowed.
            cookieTicketsProvider.onTicketsUpdated(nativeTicketsProvider.getTickets(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 清除所有存储的ticket值
     */
    public void clearAll() {

        // Stores are cleared cookie first, then legacy preferences, then the native file;
        // isTicketSynced stays true, so the migration is not re-run.
        cookieTicketsProvider.clearAll();

        cloudAccountProvider.clearAll();

        nativeTicketsProvider.clearAll();
    }

    /**
     * 新增或替换tickets值
     */
    public void updateTickets(ArrayList<TicketBean> tickets) {
        if (tickets == null) {
            return;
        }

        LOGGER.d(TAG, "insert or replace tickets");
        ActionBean actionBean = new ActionBean();
        actionBean.setTicketArray(tickets);
        updateAccounts(actionBean);
    }

    /**
     * 更新account 类型的action
     */
    public void updateAccounts(ActionBean action) {
        if (action == null) {
            return;
        }

        ArrayList<AccountBean> tickets = action.getCloudtickets();
        ArrayList<TicketBean> ticketArray = action.getTicketArray();
        // A ticket array with no accounts is wrapped into one account for LoginSettings.brand; if
        // AccountBean.parse returns null, the existing account list, possibly null, is used as is.
        if (tickets != null || ticketArray != null) {
            if (action.getCloudtickets() == null || action.getCloudtickets().size() <= 0) {
                // be compatible with action has only ticket array
                LOGGER.d(TAG, "insert or replace tickets");
                AccountBean accountBean = AccountBean.parse(LoginSettings.brand, action);

                if (accountBean != null) {
                    ArrayList<AccountBean> accounts = new ArrayList<>();
                    accounts.add(accountBean);
                    action.setCloudtickets(accounts);
                }
            } else {
                LOGGER.d(TAG, "insert or replace accounts");
            }
            if (action.getCloudtickets() != null) {
                updateAccounts(action.getCloudtickets());
            }
        }
    }

    /**
     * 更新账号，新增或替换
     */
    public void updateAccounts(ArrayList<AccountBean> accounts) {
        LOGGER.d(TAG, "replace all account");
        if (accounts == null) {
            return;
        }

        boolean replaceAll = false;
        for (AccountBean account : accounts) {
            // replaceAll becomes true when any account's bizpath matches the brand ignoring case.
            // Example: brand b with bizpaths [B, c] gives true; [c, d] gives false, which is
            // passed on to the observers.
            if (LoginSettings.brand.equalsIgnoreCase(account.getBizpath())) {
                replaceAll = true;
            }
        }

        updateAccounts(accounts, replaceAll);
    }

    private void updateAccounts(ArrayList<AccountBean> accounts, boolean replaceAll) {
        LOGGER.d(TAG, "setAccount is updating, replaceAll = " + replaceAll);
        if(observerList != null) {
            // Observers run in the order added in the constructor: cookie store, then native
            // store.
            for (ITicketsOperator observer : observerList) {
                if (observer != null)
                    observer.onAccountsUpdated(accounts, replaceAll);
            }
        }
    }

    /**
     * 兼容所有cookie中的ticket
     * 根据bizpath过滤host,并返回相应ticket
     */
    public List<TicketBean> getBizPathTicket(String bizPath, String host) {
        LOGGER.d(TAG, "getTickets from native, [bizPath=" + bizPath + ", domain=" + host + "]");
        checkSyncTicket();
        asyncUpdateTickets2Cookie();
        // The cookie push is scheduled before the read but runs on another thread, so this result
        // does not wait for it.
        return nativeTicketsProvider.getTickets(host, null, bizPath);
    }

    /**
     * 兼容所有cookie中的ticket, 不触发异步同步cookie
     * 根据bizpath过滤host,并返回相应ticket
     */
    public List<TicketBean> getBizPathTicketWithoutSyncCookies(String bizPath, String host) {
        LOGGER.d(TAG, "getTickets from native, [bizPath=" + bizPath + ", domain=" + host + "]");
        // Same lookup as getBizPathTicket, without scheduling the cookie push.
        checkSyncTicket();
        return nativeTicketsProvider.getTickets(host, null, bizPath);
    }

    /**
     * 兼容所有cookie中的ticket
     * 根据bizpath过滤host和name,并返回相应ticket
     */
    public String getBizPathTicket(String bizPath, String host, String name) {
        LOGGER.d(TAG, "getTickets from native, [bizPaht=" + bizPath + ", domain=" + host + "key=" + name + "]");
        checkSyncTicket();
        List<TicketBean> tickets = nativeTicketsProvider.getTickets(host, name, bizPath);
        asyncUpdateTickets2Cookie();
        // Only the first match's value is returned; no match gives the empty string rather than
        // null.
        if (tickets != null && tickets.size() > 0) {
            return tickets.get(0).getValue();
        }

        return "";
    }

    /**
     * 兼容所有cookie中的ticket
     * 根据bizpath返回相应ticket
     */
    public ArrayList<TicketBean> getTicketsByBizPath(String bizPath) {
        LOGGER.d(TAG, "getTickets from native, [bizPaht=" + bizPath + "]");
        checkSyncTicket();
        ArrayList<TicketBean> tickets = nativeTicketsProvider.getTicketsByBizPath(bizPath);
        asyncUpdateTickets2Cookie();
        if (tickets != null && tickets.size() > 0) {
            ;
        }
        return tickets;
    }

    public List<TicketBean> getTickets() {
        // Returns null when the native store is missing and, unlike most other reads, schedules no
        // cookie push.
        if (nativeTicketsProvider == null) {
            return null;
        }
        checkSyncTicket();

        return nativeTicketsProvider.getTickets();
    }
}
