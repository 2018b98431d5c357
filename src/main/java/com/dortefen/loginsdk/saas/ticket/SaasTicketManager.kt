/*
 * Keeps SaaS account tickets in memory, saves them to a file under the app's files directory, and
 * writes them into cookies. updateAccounts is the entry point for new data: it replaces the
 * in-memory list under its lock, then posts the file write and the cookie write to
 * HandlerThreadProvider. init posts a task that reads the file back and sends it through
 * updateAccounts. ticketList picks the account whose bizpath matches SAAS_BIZ_PATH, and getTicket
 * scans that account's tickets. The "saas_login" flag in LoginPrefs is set when LocalDataStore
 * saves the ActionBean and cleared by logout, which also empties memory and posts deletion of the
 * file.
 */
package com.dortefen.loginsdk.saas.ticket

import android.text.TextUtils
import com.dortefen.loginsdk.storage.LoginPrefs
import com.dortefen.loginsdk.data.AppContextHolder
import com.dortefen.loginsdk.data.LocalDataStore
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.model.AccountBean
import com.dortefen.loginsdk.model.ActionBean
import com.dortefen.loginsdk.model.BeanUtils
import com.dortefen.loginsdk.model.TicketBean
import com.dortefen.loginsdk.thread.HandlerThreadProvider
import com.dortefen.loginsdk.thread.LazyInitRunnable
import com.dortefen.loginsdk.utils.LoginCookieUtils
import com.dortefen.loginsdk.utils.FileUtils
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import java.io.IOException

/**
 * 保存SaaS Ticket的管理逻辑
 */
object SaasTicketManager : ISaasTicketService {
    /**
     * Returns the value of the first ticket that meets two tests: its domain appears, ignoring
     * case, inside the given domain, and its name equals key exactly, with case counted. For
     * example, domain "a.x.y" matches a ticket whose domain is "x.y". A null or empty domain or
     * key returns null before the list is read.
     */
    override fun getTicket(domain: String?, key: String?): String? {
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(key)) {
            LOGGER.d(TAG, "")
            return null
        }

        // Reading ticketList also posts a cookie refresh, so every lookup that reaches this point
        // schedules background work.
        val tickets = ticketList
        if (tickets != null && !tickets.isEmpty()) {
            for (ticket in tickets) {
                // domain!! only runs after the isEmpty check above has rejected null.
                if (ticket != null && domain!!.contains(ticket.domain, true)
                    && key.equals(ticket.name, ignoreCase = false)
                ) {
                    return ticket.value
                }
            }
        }
        return null
    }

    /**
     * Returns the tickets of only the first account whose bizpath is a substring of SAAS_BIZ_PATH,
     * ignoring case. Tickets of other accounts are never returned here. The result is null when no
     * accounts are held or none matches.
     */
    override val ticketList: List<TicketBean>?
        /**
         * 获取ticket维
         */
        get() {
            // The lock stops updateAccounts or logout from clearing the list while it is being
            // scanned.
            synchronized(mAccountList) {
                if (mAccountList.isEmpty()) {
                    return null
                }
                for (account in mAccountList) {
                    if (account != null && AppContextHolder.SAAS_BIZ_PATH.contains(account.bizpath, true)) {
                        //检查是否需要更新cookie里面的ticket
                        async2Cookie(ArrayList(mAccountList))
                        // Before returning, the call above hands async2Cookie a copy of the whole
                        // list. The posted task therefore iterates a snapshot rather than the
                        // shared, locked list.
                        return account.ticket
                    }
                }
            }
            return null
        }

    /**
     * This reads only the stored flag, so it does not depend on whether mAccountList currently
     * holds any accounts.
     */
    override val isSaasLogin: Boolean
        /**
         * @return Saas 是否登录
         */
        get() = LoginPrefs.getBoolean("saas_login", false)

    /**
     * 使用Saas的ticket更新cookie
     * @param accountList
     */
    private fun async2Cookie(accountList: List<AccountBean?>?) {
        //注入到cookie
        if (accountList == null || accountList.isEmpty()) {
            return
        }

        // Runs on HandlerThreadProvider. Accounts with a null or empty ticket list are skipped,
        // and the tickets of every other account are saved to cookies one account at a time.
        HandlerThreadProvider.post(object : LazyInitRunnable() {
            override fun run() {
                for (account in accountList) {
                    if (account == null || account.ticket == null) {
                        continue
                    }
                    val ticketList = account.ticket

                    if (ticketList.isEmpty()) {
                        continue
                    }
                    LoginCookieUtils.saveTickets(account.ticket)
                }
            }
        })
    }

    /**
     * 异步写入本地文件系统
     *
     * @param accountList
     */
    private fun async2File(accountList: ArrayList<AccountBean>) {
        // The write is deferred through the same posting mechanism as the cookie updates, so
        // updateAccounts does not block on disk access.
        HandlerThreadProvider.post(object : LazyInitRunnable() {
            override fun run() {
                updateTicketsIntoDisk(accountList)
            }
        })
    }

    /**
     * 本地数据加载
     */
    private fun getAccountByDisk(): List<AccountBean> {
        // Starts empty, so a null context, an empty file, or an IOException or JSONException all
        // yield an empty list, which init treats as nothing to restore.
        var list: ArrayList<AccountBean> = ArrayList()
        val context = AppContextHolder.context
        if (context == null) {
            LOGGER.d(TAG, "getAccountByDisk:context is null")
            return list
        }
        try {
            val content =
                FileUtils.readFileToString(context.filesDir.absolutePath, fileName)
            if (!TextUtils.isEmpty(content)) {
                // The file holds a JSON array in the format that getContentJson writes.
                list = BeanUtils.decodeCloudTickets(JSONArray(content))
            }
        } catch (e: IOException) {
            LOGGER.e(TAG, e.message)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Skips null entries. Null or empty input gives the string of an empty JSON array.
     */
    private fun getContentJson(accountList: List<AccountBean>?): String {
        val accountListJson = JSONArray()
        if (accountList != null && !accountList.isEmpty()) {
            for (account in accountList) {
                if (account != null) {
                    accountListJson.put(account.toJson())
                }
            }
        }
        return accountListJson.toString()
    }

    /**
     * 初始化全局ticket信息：异步从本地文件加载账号信息，有缓存则更新到内存
     */
    @JvmStatic
    fun init() {
        // Restored accounts go through updateAccounts, so a non-empty file also re-saves the
        // ActionBean, may set the login flag, rewrites the file and refreshes cookies.
        HandlerThreadProvider.post(object : LazyInitRunnable() {
            override fun run() {
                var newBean: ActionBean? = null
                val oldList: List<AccountBean> = getAccountByDisk()
                if (oldList == null || oldList.isEmpty()) {
                    return
                }
                newBean = ActionBean()
                newBean.setCloudtickets(ArrayList(oldList))
                updateAccounts(newBean)
            }
        })
    }

    /**
     * 异步存储信息
     *
     * @param oldAccountList
     */
    private fun updateTicketsIntoDisk(oldAccountList: ArrayList<AccountBean>?) {
        val context = AppContextHolder.context
        if (context == null) {
            LOGGER.d(TAG, "updateTicketsIntoDisk：Context is Null")
            return
        }
        try {
            val accountListJson = getContentJson(oldAccountList)
            // Deleting before appending leaves the file holding only this JSON, not the new data
            // added after the old.
            FileUtils.deleteFileInDir(context.filesDir.absolutePath, fileName)
            FileUtils.appendToFile(context.filesDir.absolutePath, fileName, accountListJson)
        } catch (e: JSONException) {
            LOGGER.e(TAG, "fail to convert to json")
            e.printStackTrace()
        } catch (e: IOException) {
            LOGGER.e(TAG, e.message)
        }
    }

    /**
     * 保存帐号信息
     *
     * @param actionBean 帐号新信息
     */
    @JvmStatic
    fun updateAccounts(actionBean: ActionBean?) {
        // A null bean, or one with no cloudtickets, leaves memory, the file, cookies and the login
        // flag unchanged.
        if (actionBean == null) {
            return
        }

        val newAccountList = actionBean.getCloudtickets()
        if (newAccountList == null || newAccountList.size <= 0) {
            return
        }

        //save saas is login state
        if (LocalDataStore.getInstance().saveActionBean(actionBean)) {
            //有了最新的ticket信息，则当前是登录状态
            setSaasLogin(true)
        }

        //update 内存
        synchronized(mAccountList) {
            // Clearing and adding under one lock replaces the whole list, so a reader never sees
            // old and new accounts mixed.
            mAccountList.clear()
            mAccountList.addAll(newAccountList)
        }

        //update 本地文件 异步更新
        async2File(newAccountList)

        //update cookie 异步更新
        async2Cookie(newAccountList)
    }

    /**
     * saas登出
     */
    @JvmStatic
    fun logout() {
        // The flag is cleared first, so isSaasLogin reports false before the file deletion task
        // runs.
        setSaasLogin(false)

        //内存清空
        synchronized(mAccountList) {
            mAccountList.clear()
        }
        //删除本地文件：在同一线程上执行，排在已提交的文件写入之后
        HandlerThreadProvider.post(object : LazyInitRunnable() {
            override fun run() {
                try {
                    val context = AppContextHolder.context
                    if (context == null) {
                        LOGGER.d(TAG, "logout:context is null")
                        return
                    }
                    // Any exception from the deletion is logged and swallowed.
                    FileUtils.deleteFileInDir(context.filesDir.absolutePath, fileName)
                } catch (e: Exception) {
                    LOGGER.d(TAG, "logout:Exception", e)
                }
            }
        })
    }

    private fun setSaasLogin(saasLogin: Boolean) {
        LoginPrefs.putBoolean("saas_login", saasLogin)
    }

    private const val TAG = "SaasTicketManager"
    /**
     * This is the file name under filesDir that getAccountByDisk reads, updateTicketsIntoDisk
     * rewrites, and logout deletes.
     */
    private const val fileName = "saas_tickets"

    /**
     * Holds the shared accounts, and also serves as the lock object for each read and write of the
     * list.
     */
    private val mAccountList: ArrayList<AccountBean?> = ArrayList<AccountBean?>()
}
