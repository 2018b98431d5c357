/*
 * Keeps login tickets grouped by account in an in-memory list and mirrors that list to a JSON
 * file, named by fileName, in the app's files directory. Each lookup first reloads the list from
 * that file when the cache is null or empty. It then filters accounts by bizpath and tickets by
 * host and name. onAccountsUpdated merges or replaces accounts and rewrites the whole file, while
 * clearAll empties the cache, clears the stored ppu and deletes the file. Disk work reads the
 * context from LoginSettings.appContext and is skipped when that is null.
 */
package com.dortefen.loginsdk.model.multitickets;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.AccountBean;
import com.dortefen.loginsdk.model.BeanUtils;
import com.dortefen.loginsdk.model.TicketBean;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.utils.FileUtils;
import com.dortefen.loginsdk.utils.LoginCookieUtils;
import com.dortefen.loginsdk.utils.UrlUtils2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NativeTicketsProvider implements ITicketsOperator, ITicketsProvider {
    private static final String TAG = NativeTicketsProvider.class.getSimpleName();

    /**
     * Name of the file under getFilesDir() that holds the serialized accounts; loading, rewriting
     * and clearAll all use it.
     */
    private String fileName = "tickets";
    /**
     * In-memory cache: null until the first load or update, and an empty list counts as not
     * loaded, so an empty cache triggers another disk read on the next lookup.
     */
    private ArrayList<AccountBean> accountList;

    @Override
    public ArrayList<TicketBean> getTickets() {
        // Lazy load: the decoded file replaces the cache only when decoding returned a list.
        if (accountList == null || accountList.size() == 0) {
            ArrayList<AccountBean> localAccount = getAccountByDisk();
            if(localAccount != null)
                accountList = localAccount;
        }
        ArrayList<TicketBean> list = new ArrayList<>();
        if (accountList != null) {
            for (AccountBean account : accountList) {
                // Tickets of all accounts are flattened in account order, with no brand, domain or
                // name filter.
                list.addAll(account.getTicket());
            }
        }
        return list;
    }

    private ArrayList<AccountBean> getAccountByDisk() {
        ArrayList<AccountBean> list = new ArrayList<>();
        Context context = LoginSettings.appContext;
        if (context == null) {
            LOGGER.d(TAG, "getAccountByDisk:context is null");
            return list;
        }
        try {
            String curJsonString = FileUtils.readFileToString(context.getFilesDir().getAbsolutePath(), fileName);
            // A missing or empty file gives the empty list rather than a parse error.
            if(TextUtils.isEmpty(curJsonString))
                return list;
            JSONArray jsonArray = new JSONArray(curJsonString);
            // The assignment happens only after decoding finishes, so on any exception the method
            // falls through and returns the empty list.
            list = BeanUtils.decodeCloudTickets(jsonArray);
            return list;
        } catch (IOException e) {
            LOGGER.e(TAG, e.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public String getTicket(String domain) {
        // Uses the configured brand as bizPath and no name filter, so every matching ticket for
        // the host goes into the header; the null case only arises for an empty domain and gives
        // an empty string.
        List<TicketBean> list = getTickets(domain, null, LoginSettings.brand);
        StringBuilder ticket = new StringBuilder();
        if(list == null)
            return ticket.toString();
        return LoginCookieUtils.buildCookieHeader(list);
    }

    @Override
    public String getTicket(String domain, String name) {
        List<TicketBean> list = getTickets(domain, name, LoginSettings.brand);
        if(list != null && list.size() > 0)
            return list.get(0).getValue();
        return "";
    }

    public List<TicketBean> getTickets(String domain, String name, String bizPath) {
        // Unlike the other lookups this returns null, not an empty list, so callers must check for
        // it.
        if (TextUtils.isEmpty(domain)) {
            LOGGER.e(TAG, "domain can not be null");
            return null;
        }

        LOGGER.log("获取ticket，传入的domain是：" + domain);
        // The argument may be a full URL; only its host is compared against ticket domains.
        domain = UrlUtils2.getHost(domain);
        if (accountList == null || accountList.size() == 0) {
            ArrayList<AccountBean> localAccount = getAccountByDisk();
            if(localAccount != null)
                accountList = localAccount;
        }
        List<TicketBean> list = new ArrayList<>();

        if (accountList != null) {
            for (AccountBean account : accountList) {
                // An empty bizPath keeps every account; otherwise only accounts whose bizpath
                // equals it, ignoring case, are searched.
                if (!TextUtils.isEmpty(bizPath) && !bizPath.equalsIgnoreCase(account.getBizpath())) {
                    continue;
                }
                for (TicketBean ticket : account.getTicket()) {
                    // Suffix match on the host, so ticket domain "acme.example" matches host
                    // "acme.example" and "m.acme.example", but not a host that merely contains
                    // that text.
                    if (hostMatches(domain, ticket.getDomain())) {
                        // An empty name keeps every ticket on a matching domain; otherwise names
                        // compare ignoring case.
                        if (TextUtils.isEmpty(name) || name.equalsIgnoreCase(ticket.getName())) {
                            LOGGER.d(TAG, "find ticket value, domian="
                                    + ticket.getDomain() + ",name=" +ticket.getName());
                            list.add(ticket);
                        }
                    }
                }
            }
        }

        return list;
    }

    private static boolean hostMatches(String host, String ticketDomain) {
        // A leading dot, as in cookie domains, is stripped first: for ticket domain
        // ".acme.example", host "m.acme.example" matches by suffix and "ACME.example" matches by
        // case-insensitive equality.
        String d = ticketDomain.startsWith(".") ? ticketDomain.substring(1) : ticketDomain;
        return host.equalsIgnoreCase(d) || host.toLowerCase().endsWith("." + d.toLowerCase());
    }

    /**
     * Loads the cache like the other lookups; when an account's bizpath matches, the returned list
     * is that account's own ticket list, not a copy, and otherwise it is a new empty list.
     */
    public ArrayList<TicketBean> getTicketsByBizPath(String bizPath) {
        if (accountList == null || accountList.size() == 0) {
            ArrayList<AccountBean> localAccount = getAccountByDisk();
            if(localAccount != null)
                accountList = localAccount;
        }
        ArrayList<TicketBean> list = new ArrayList<>();
        if (accountList != null) {
            for (AccountBean account : accountList) {
                if (!TextUtils.isEmpty(bizPath) && !bizPath.equalsIgnoreCase(account.getBizpath())) {
                    continue;
                }
                list = account.getTicket();
            }
        }
        return list;
    }

    @Override
    public void clearAll() {
        // An empty list rather than null, so the next lookup still tries a disk load, which then
        // finds the file deleted below.
        accountList = new ArrayList<>();
        LoginPrefs.setPpu("");
        Context context = LoginSettings.appContext;
        // Without a context the cache and ppu are still cleared, but the file stays on disk.
        if (context == null) {
            LOGGER.d(TAG, "clearAll:context is null");
            return;
        }
        FileUtils.deleteFileInDir(context.getFilesDir().getAbsolutePath(), fileName);
    }

    @Override
    public void onAccountsUpdated(ArrayList<AccountBean> accounts, boolean deleteOld) {
        // Null or empty input is ignored, so this path cannot clear stored accounts; clearAll does
        // that.
        if (accounts == null || accounts.size() == 0) {
            return;
        }
        if (deleteOld || accountList == null || accountList.size() == 0) {
            // Stores the caller's list object as the cache, so later merges add to that same list.
            this.accountList = accounts;
        } else {
            // Merge: each cached account whose bizpath matches a new one, ignoring case, is
            // dropped, then all new accounts are appended; cache [A "x", B "y"] with new [A2 "X"]
            // becomes [B, A2]. A new account with an empty bizpath displaces nothing.
            Iterator<AccountBean> iter = accountList.iterator();
            while (iter.hasNext()) {
                AccountBean cacheBean = iter.next();
                for (AccountBean newBean : accounts) {
                    if(!TextUtils.isEmpty(newBean.getBizpath()) && newBean.getBizpath().equalsIgnoreCase(cacheBean.getBizpath())) {
                        iter.remove();
                        break;
                    }
                }
            }
            accountList.addAll(accounts);
        }
        // The full cache is written, not just the new accounts, so the file mirrors memory.
        updateTicketsIntoDisk(this.accountList);
    }

    private void updateTicketsIntoDisk(ArrayList<AccountBean> accounts) {
        Context context = LoginSettings.appContext;
        if (context == null) {
            LOGGER.d(TAG, "updateTicketsIntoDisk：Context is Null");
            return;
        }
        try {
            // The JSON is built before the old file is deleted, so a conversion failure leaves the
            // previous file intact.
            String content = getContentJson(accounts);
            FileUtils.deleteFileInDir(context.getFilesDir().getAbsolutePath(), fileName);
            // Deleting first makes this append produce a file holding only the new content.
            FileUtils.appendToFile(context.getFilesDir().getAbsolutePath(), fileName, content);
        } catch (JSONException e) {
            LOGGER.e(TAG, "fail to convert to json");
            e.printStackTrace();
        } catch (IOException e) {
            LOGGER.e(TAG, e.getMessage());
        }
    }

    private String getContentJson(ArrayList<AccountBean> accounts) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        // Null or empty input serializes to "[]".
        if (accounts != null && accounts.size() > 0) {
            for (AccountBean bean : accounts) {
                jsonArray.put(bean.toJson());
            }
        }
        return jsonArray.toString();
    }
}
