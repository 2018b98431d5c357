/*
 * Opens the map-based area selector from a web page and returns the chosen area as JSON. parse
 * builds a JobAreaVo from the request with JobAreaVo.parse. invoke starts
 * JobAreaSelectorWithMapActivity with that object as the "vo" extra and registers this object for
 * SELECT_ADDRESS_REQUEST_CODE. onActivityResult serializes the "resultVo" extra back through
 * callbackWeb. The launch and the result are matched only by that request code, so both sides must
 * use the same constant.
 */
package com.dortefen.bangjob.common.webprotocol

import android.content.Intent
import com.dortefen.bangjob.job.activity.JobAreaSelectorWithMapActivity
import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.base.BaseActivity
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

/**
 * Des:微页面唤起地址选择页
 */
class ShowMapViewFunc(context: WebContext) : AbstractWebInvokeParser<ShowMapViewFunc.Params>(context) {
    companion object {
        const val SELECT_ADDRESS_REQUEST_CODE = 8224
    }

    override fun parse(json: String): Params {
        val params =  Params()
        try {
            // On JSONException only a log line is written and args stays null. invoke then still
            // launches the selector, with a null "vo" extra.
            val vo = JobAreaVo.parse(JSONObject(json))
            params.args = vo
        } catch (e: JSONException) {
            Logger.e(e.toString())
        }
        return params
    }

    override fun invoke(context: WebContext, data: Params?): Boolean {
        if (data != null){
            // If the web context is not a BaseActivity, nothing is launched and no callback ever
            // arrives, yet invoke still returns true.
            if (context.context is BaseActivity) {
                val activity = context.context as BaseActivity
                val intent = Intent(activity, JobAreaSelectorWithMapActivity::class.java)
                intent.putExtra("vo", data.args as Serializable?)
                activity.startActivityForResult(
                    intent,
                    SELECT_ADDRESS_REQUEST_CODE
                )
                registerOnActivityResultListener(
                    SELECT_ADDRESS_REQUEST_CODE,
                    context,
                    this
                )
            }
        }
        return true
    }

    override fun onActivityResult(
        context: WebContext,
        requestCode: Int,
        resultCode: Int,
        data: Intent
    ) {
        super.onActivityResult(context, requestCode, resultCode, data)
        // resultCode is not checked, so any result carrying "resultVo" is forwarded, and a result
        // without it sends nothing to the page.
        if (requestCode == SELECT_ADDRESS_REQUEST_CODE && data.hasExtra(
                "resultVo"
            )
        ) {
            callbackWeb(JsonUtils.toJson(data.getSerializableExtra("resultVo") as JobAreaVo?))
        }
    }


    class Params {
        var args: JobAreaVo? = null
    }
}
