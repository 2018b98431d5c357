/*
 * Turns a web page's notification request into an in-app RxBus event. Requests with an empty
 * actionkey are dropped. Requests with a non-empty data map go to sendNotifyWithData, which acts
 * on two keys with typed payloads. All other requests have their page key mapped to an internal
 * event name and posted as an empty event. The Gson-mapped Param holds the key and a loose data
 * map.
 */
package com.dortefen.bangjob.common.webprotocol

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.dortefen.bangjob.common.task.TaskManager
import com.dortefen.bangjob.job.helper.GetRecommendHelper
import com.dortefen.client.core.rx.module.bus.RxBus
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo

/**
 * 发消息
 */
class NotificationFunc(context: WebContext) : AbstractWebInvokeParser<NotificationFunc.Param>(context) {
    val TAG: String = this::class.java.simpleName

    override fun parse(json: String): Param {
        return JsonUtils.getDataFromJson(json, Param::class.java)
    }

    override fun invoke(context: WebContext, param: Param?): Boolean {
        var actionkey = param?.actionkey
        // A null or empty actionkey posts nothing and returns true, unlike the false returned on
        // every path that goes on to handle the request.
        if (TextUtils.isEmpty(actionkey)) {
            return true
        }

        val data = param?.data
        // Any non-empty data map takes this path, even for keys sendNotifyWithData does not
        // recognise, which then post nothing; the key mapping below is skipped.
        if (data != null && data.size > 0) {
            sendNotifyWithData(param)
            return false
        }

        // Unlisted keys fall through unchanged, so "bjob:foo" is posted under its own name;
        // "bjob:buyShelfResourcePaySuccess" also keeps its name.
        when (actionkey) {
            "bjob:signInSuccess" -> {
                actionkey = "headbar_sign_in_view_not_edit"
            }
            "bjob:interviewerInviteSuccess" -> {
                actionkey = "interviewer_invite_success"
            }
            "bjob:buyShelfResourcePaySuccess" -> {
                actionkey = "bjob:buyShelfResourcePaySuccess"
            }
            "bjob:buyCoinPackageSuccess" -> {
                actionkey = "pay_success_changed_invite_card"
            }
            "bjob:refreshInviteData" -> {
                actionkey = "refresh_invite_list_and_card_data"
            }
            "bjob:gjPasswordChangeSuccess" -> {
                actionkey = "notify_ganji_passwd_change_succeed"
            }
            "bjob:refreshPositionList" -> {
                actionkey = "job_list_refresh"
            }
            "bjob:zcm_unregister_success" -> {
                actionkey = "user_unregister_success"
            }
            else -> {
            }
        }

        RxBus.getInstance().postEmptyEvent(actionkey)
        return false
    }

    private fun sendNotifyWithData(param: Param?) {
        val actionkey = param?.actionkey
        if (!TextUtils.isEmpty(actionkey)) {
            when (actionkey) {
                "bjob:resumeDownSuccess" -> {
                    val vo = JobResumeListItemVo()
                    val data = param?.data
                    // Gson reads JSON numbers in an untyped map as Double, so protectphone is read
                    // as Number and truncated with toInt; a missing or non-numeric value leaves
                    // vo.protectphone as it was.
                    vo.phone = data?.get("phone") as? String
                    (data?.get("protectphone") as? Number)?.toInt()?.let {
                        vo.protectphone = it
                    }
                    vo.resumeID = data?.get("resumeID") as? String
                    TaskManager.commitTask("1006")
                    RxBus.getInstance().postEvent(SimpleEvent(actionkey, vo))
                    return
                }
                "bjob:changeRecommendResumeStatus" -> {
                    val data = param?.data
                    // Read as Number for the same reason, e.g. 1.0 becomes 1. The flag and
                    // broadcast change only when the status differs from the current
                    // sRecommendSwitch, so a repeated status sends nothing.
                    val status = (data?.get("status") as? Number)?.toInt()
                    if (status == GetRecommendHelper.SWITCH_OPEN && !GetRecommendHelper.sRecommendSwitch) {
                        GetRecommendHelper.sRecommendSwitch = true
                        GetRecommendHelper.sendBroad()
                        return
                    }
                    if (status == GetRecommendHelper.SWITCH_CLOSE && GetRecommendHelper.sRecommendSwitch) {
                        GetRecommendHelper.sRecommendSwitch = false
                        GetRecommendHelper.sendBroad()
                        return
                    }
                }
                else -> {
                }
            }
        }
    }

    class Param {
        @SerializedName("actionkey")
        var actionkey: String? = null

        @SerializedName("data")
        var data: HashMap<String, Any?>? = null
    }
}
