package com.dortefen.loginsdk.ticket

import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.model.PassportCommonBean

/**
 * 备份Ticket的接口，各个业务都可以调用该接口备份自己的ticket
 */
interface ISwapTicketService {
    /**
     * 调用该接口去备份自己业务ticket
     *
     *
     * 需要传本人账号业务的uid 和 ticket，不要和现有的云端保存的ticket 冲突了
     *
     * @param businessUserId 本人业务uid
     * @param businessTicket 本人业务ticket
     * @param exchangeType 调用交换ticket的业务, 根据每个业务的业务码约定
     */
    fun exchangeCloudTicket(
        businessUserId: String,
        businessTicket: String,
        exchangeType: Int,
        extParams: MutableMap<String?, String?>?,
        callback: ILoginCallback<PassportCommonBean?>?
    )

    /**
     * 交换安居ticket
     */
    fun ajkExchangeCloudTicket(
        ajkMemberId: String, ajkMemberToken: String, ajkImei: String,
        ajkMacId: String, ajkAppName: String, ajkCv: String, callback: ILoginCallback<PassportCommonBean?>?
    )
}
