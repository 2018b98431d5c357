/*
 * Lets a web page invite a single resume. The JSON is parsed into Params, an AloneResumeInviteTask
 * is built from its fields, and JobResumeInviteHelper.inviteResume runs it on the hosting
 * RxActivity. The page learns the outcome through callbackWeb: code 1 on success, -1 on error.
 */
package com.dortefen.bangjob.common.webprotocol

import android.text.TextUtils
import com.dortefen.bangjob.common.invite.helper.JobResumeInviteHelper
import com.dortefen.bangjob.common.invite.task.AloneResumeInviteTask
import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.base.RxActivity
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext
import com.dortefen.client.framework.protoconfig.module.jobresume.callback.InviteResumeNextListener
import org.json.JSONObject

class BatchInviteFunc(context: WebContext) : AbstractWebInvokeParser<BatchInviteFunc.Params>(context) {

    override fun parse(json: String): Params {
        Logger.d("BatchInviteFunc:$json")
        return JsonUtils.getDataFromJson(json, Params::class.java)
    }

    override fun invoke(context: WebContext, data: Params?): Boolean {
        Logger.d("BatchInviteFunc", data.toString())
        data?.run {
            // Without an infoId, nothing is sent and the page gets no reply.
            if (TextUtils.isEmpty(infoId)) {
                return true
            }
            // infoId must be a decimal long; a non-numeric value makes toLong throw
            // NumberFormatException.
            val task = AloneResumeInviteTask(cuserid,infoId!!.toLong(), resumeId, entrance,
                seriesid)

            // The web context's context must be an RxActivity for this cast to succeed.
            JobResumeInviteHelper.inviteResume(context.context as RxActivity, task,  object:
                InviteResumeNextListener {
                override fun inviteResumeOnNext(dataJson: JSONObject) {
                    // The returned dataJson is not forwarded; the page sees only the fixed code.
                    callbackWeb("{\"code\":1}")
                }

                override fun inviteResumeOnError() {
                    callbackWeb("{\"code\":-1}")
                }

            })
        }
        return true
    }

    class Params {
        /**
         * 简历id
         */
        var resumeId: String? = null

        var infoId: String? = null

        var seriesid: String ?= null

        /**
         * 简历入口
         */
        var entrance = 2

        var cuserid: String ?= null
    }
}
