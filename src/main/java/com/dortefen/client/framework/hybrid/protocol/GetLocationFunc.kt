/*
 * Answers a web page's location request with a JSON object of longitude and latitude read from the
 * location service found through Docker. parse maps the request to an empty Params, then invoke
 * sends the reply.
 */
package com.dortefen.client.framework.hybrid.protocol

import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.docker.Docker
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext
import com.dortefen.client.framework.service.location.CFLocationBaseService

class GetLocationFunc(context: WebContext) : AbstractWebInvokeParser<GetLocationFunc.Params>(context) {
    /**
     * Params has no fields, so nothing in the request's content changes the reply.
     */
    class Params{
    }

    override fun parse(json: String): Params {
        return JsonUtils.getDataFromJson(json, Params::class.java)
    }

    override fun invoke(context: WebContext, data: Params?): Boolean {
        // The reply is sent only when parsing gave non-null data, yet true is returned either way.
        data?.let {
            // Values go in unquoted; if no service is found, each becomes null, giving
            // {"longitude":null,"latitude":null}.
            callbackWeb("{\"longitude\":${Docker.getService(CFLocationBaseService::class.java)?.getLongtitudeStr()},\"latitude\":${Docker.getService(
                CFLocationBaseService::class.java)?.getLatitudeStr()}}")
        }
        return true
    }
}
