package com.dortefen.loginsdk.ticket

import com.dortefen.loginsdk.model.TicketBean

/**
 * ticket管理的服务
 *
 *
 * 使用方法：
 * 1） 给需要的请求添加上cookie并且使用refreshCookieTickets()方法，会自动给cookie添加上相关的post请求直连的ticket。
 *
 *
 * 2） 根据接口返回的错误码（isUnavailableTicket）去重新选择ticket。
 */
interface ITicketService {
    /**
     * 刷新cookie中的所有ticket
     */
    fun refreshCookieTickets()

    /**
     * 获取指定域名下的第一个ticket对象的key-value数据
     *
     * @param domain 域名相关信息
     * @return ticket
     */
    fun getTicket(domain: String?): String?

    /**
     * 根据域名和ticket的key来获取ticket
     *
     * @param domain 域名相关信息
     * @param key ticket的key
     * @return ticket
     */
    fun getTicket(domain: String?, key: String?): String?

    /**
     * 获取指定域名下的所有ticket对象的key-value数据
     *
     * @param bizPath 业务码
     * @param domain  域名
     */
    fun getBizPathTicket(bizPath: String?, domain: String?): MutableList<TicketBean?>?

    /**
     * 获取某个ticket值，通过域名和ticket的key进行查找
     *
     * @param bizPath 业务码
     * @param domain ticket的域名
     * @param key ticket的key
     */
    fun getBizPathTicket(bizPath: String?, domain: String?, key: String?): String?

    fun isUnavailableTicket(errCode: Int): Boolean

    /**
     * 判断并获取某个业务码下的所有ticket
     *
     * @param bizPath 业务码
     */
    fun getTicketsByBizPath(bizPath: String?): ArrayList<TicketBean?>?
}
