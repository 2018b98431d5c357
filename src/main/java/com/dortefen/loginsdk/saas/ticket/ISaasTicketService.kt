package com.dortefen.loginsdk.saas.ticket

import com.dortefen.loginsdk.model.TicketBean

/**
 * saas ticket服务接口
 *
 *  * 1，init，从本地加载ticket
 *  * 2，updateAccounts，更新ticket
 *  * 3，logout，登出
 *  * 4，getTicket，根据domain和key获取ticket
 *  * 5，getTicketList，获取ticket集合
 *
 */
interface ISaasTicketService {
    /**
     * 是否saas 登录
     *
     * @return true登录状态
     */
    val isSaasLogin: Boolean

    /**
     * 从内存获取ticket ，根据domain
     */
    fun getTicket(domain: String?, key: String?): String?

    /**
     * 获取ticket信息
     */
    val ticketList: List<TicketBean>?
}
