/*
 * Lets a web page log the user out: the request body is parsed into an empty Params and ignored,
 * and invoke passes the current activity to JobFunctionalUtils.logout and returns true.
 */
package com.dortefen.bangjob.common.webprotocol

import com.dortefen.bangjob.job.utils.JobFunctionalUtils
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext

/**
 * 退出登录
 */
class LogoutFunc(context: WebContext) : AbstractWebInvokeParser<LogoutFunc.Params>(context) {
    class Params

    override fun parse(json: String): Params {
        return JsonUtils.getDataFromJson(json, Params::class.java)
    }

    override fun invoke(context: WebContext, data: Params?): Boolean {
        JobFunctionalUtils.logout(activity)
        return true
    }
}
