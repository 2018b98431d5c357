package com.dortefen.bangjob.common.webprotocol

import com.dortefen.bangjob.job.activity.JobAuthenticationActivity
import com.dortefen.client.core.rx.module.bus.RxBus
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext

/**
 * 网页认证完成后刷新主页的认证状态：主页各列表听 REFRESH_AUTH_LIST 重新取认证信息
 */
class RefreshMainAuthFunc(context: WebContext) : AbstractWebInvokeParser<RefreshMainAuthFunc.Params>(context) {
    /**
     * Carries nothing; the call needs no data.
     */
    class Params

    override fun parse(json: String): Params {
        return JsonUtils.getDataFromJson(json, Params::class.java)
    }

    /**
     * Every call, with or without data, posts the empty refresh event and reports the call as
     * handled.
     */
    override fun invoke(context: WebContext, data: Params?): Boolean {
        RxBus.getInstance().postEmptyEvent(JobAuthenticationActivity.REFRESH_AUTH_LIST)
        return true
    }
}
