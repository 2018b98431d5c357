/*
 * Initializes ZpDataAnalysisMgr when an SP switch allows it, and forwards the durations it reports
 * to ZCMTrace as developer events. The listener maps page render data, and app starts of type 2
 * and 3, to an event id, a duration and a page, then sends one shared trace. Cold starts (type 1)
 * take their own path, which checks the privacy agreement and returns before the shared trace. Any
 * other data type or start type is dropped. Exceptions during setup are caught and logged, so
 * startup continues.
 */
package com.dortefen.bangjob.common.start

import android.app.Application
import android.content.Context
import com.dortefen.bangjob.App
import com.dortefen.bangjob.permission.LogProxy
import com.dortefen.client.core.logger.core.Logger
import com.dortefen.client.framework.component.trace.ZCMTrace
import com.dortefen.client.framework.utils.AgreePrivacyHelper
import com.dortefen.client.framework.utils.sp.SpManager
import com.dortefen.hrg.zstartup.BaseInitTask
import com.dortefen.zp.dataanalysis.ZpDataAnalysisMgr
import com.dortefen.zp.dataanalysis.data.AppStartDurationData
import com.dortefen.zp.dataanalysis.data.IData
import com.dortefen.zp.dataanalysis.data.PageRenderDurationData

class StatisticsTask : BaseInitTask() {

    private fun appStartTimeStatistic(application: Application) {
        ZpDataAnalysisMgr.getInstance().init(application)
        ZpDataAnalysisMgr.getInstance().setDataListener { data ->
            if (data == null) {
                return@setDataListener
            }
            // duration and page are assigned once in every branch that reaches the final trace.
            // Branches that return early leave them unassigned, which Kotlin allows because those
            // branches never reach the trace call.
            val duration: Long
            val page: String
            var eventId = ""
            when (data) {
                is PageRenderDurationData -> {
                    duration = data.renderDuration
                    page = data.pageName
                    eventId = "dev_page_load_time"
                }
                is AppStartDurationData -> {
                    LogProxy.d("TAG", String.format("app starttime:%s", data))
                    when (data.startType) {
                        1 -> {
                            // 冷启动：未同意隐私协议时只记录启动耗时，不上报
                            if (!SpManager.getSP().getBoolean("cold_start_switch", true)) {
                                SpManager.getSP().setBoolean("cold_start_switch", true)
                            } else {
                                // && binds tighter than ||. So the trace is sent when both the
                                // login privacy and the user protocol are agreed, or when
                                // isAgreePrivacy alone is true.
                                if (AgreePrivacyHelper.isLoginPrivacyAgree() && AgreePrivacyHelper.isUserProtocolAgree() || AgreePrivacyHelper.isAgreePrivacy()) {
                                    duration = data.duration
                                    page = data.page
                                    eventId = "dev_app_cold_start_time"
                                    // The cold start trace carries one more argument than the
                                    // shared trace: whether this is the first open after a new
                                    // install.
                                    ZCMTrace.traceDev(eventId, duration.toString(), page, App.appIsFirstOpenAfterNewInstall())
                                } else {
                                    // Without consent, the cold start duration is only saved under
                                    // key_app_first_open_start_time and nothing is reported.
                                    SpManager.getSP().setLong("key_app_first_open_start_time", data.duration)
                                }
                            }
                            // Returns here so the shared trace below does not send the cold start
                            // a second time.
                            return@setDataListener
                        }
                        2 -> {
                            duration = data.duration
                            page = data.page
                            eventId = "dev_app_warm_start_time"
                        }
                        3 -> {
                            duration = data.duration
                            page = data.page
                            eventId = "dev_app_hot_start_time"
                        }
                        else -> {
                            return@setDataListener
                        }
                    }
                }
                else -> {
                    return@setDataListener
                }
            }
            ZCMTrace.traceDev(eventId, duration.toString(), page)
        }
    }

    /**
     * 是否初始化耗时统计sdk
     */
    private fun isInitTimeStatisticsSdk(): Boolean {
        // Defaults to true, so the SDK is initialized unless the key has been stored as false.
        return SpManager.getSP().getBoolean("time_statistics_sdk_init", true)
    }

    override fun create(context: Context): Boolean {
        if (isInitTimeStatisticsSdk()) {
            // Only Exception is caught; an Error thrown during setup still propagates out of
            // create.
            try {
                appStartTimeStatistic(App.getApp())
            } catch (e: Exception) {
                Logger.dn("TAG", "ZpDataAnalysisMgr-----Exception")
            }
        }
        return true
    }
}
