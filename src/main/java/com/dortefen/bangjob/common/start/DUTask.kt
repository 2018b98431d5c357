/*
 * Starts the dynamic update module. It copies the manifest meta-data values releaseTime and
 * isJsDebug into App.releaseTime and DebugConfig.USE_ASSET_PATH. It then calls
 * DynamicUpdateApi.init with the "v8" argument and new helper objects, and sets a DULog instance
 * as the log sink. Exceptions while reading meta-data are caught and printed, so they do not stop
 * the init call.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import android.content.pm.PackageManager
import com.dortefen.bangjob.App
import com.dortefen.bangjob.du.DUCheckVersion
import com.dortefen.bangjob.du.DULog
import com.dortefen.bangjob.du.InitSystemInfo
import com.dortefen.bangjob.du.crash.CrashReport
import com.dortefen.client.core.logger.core.Logger
import com.dortefen.hrg.zstartup.BaseInitTask
import com.dortefen.job.dynamicupdate.DynamicUpdateApi

class DUTask : BaseInitTask() {

    override fun create(context: Context): Boolean {
        initDynamicUpdate(context)
        return true
    }

    private fun initDynamicUpdate(context: Context) {
        // Both meta-data reads finish before DynamicUpdateApi.init, so the values are already set
        // when it runs.
        initAppReleaseTime(context)
        initJsDebugParam(context)
        DynamicUpdateApi.init(
            App.getApp(),
            "v8",
            InitSystemInfo(),
            CrashReport(),
            DUCheckVersion()
        )
        DynamicUpdateApi.setDULog(DULog())
    }

    private fun initJsDebugParam(context: Context?) {
        if (context == null) {
            return
        }
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            // If the key is absent, the value is null and the Boolean cast throws, which leaves
            // USE_ASSET_PATH unchanged. A null metaData bundle throws the same way.
            val isTestJsProjectObject = appInfo.metaData.get("isJsDebug")
            com.dortefen.job.dynamicupdate.config.DebugConfig.USE_ASSET_PATH =
                isTestJsProjectObject as Boolean
            Logger.td(
                "TAG",
                "USE_ASSET_PATH: " + com.dortefen.job.dynamicupdate.config.DebugConfig.USE_ASSET_PATH
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun initAppReleaseTime(context: Context?) {
        if (context == null) {
            return
        }
        try {
            val applicationInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            // A present value is stored through toString, so a number becomes its text. An absent
            // key gives the text "null". Only a thrown exception, such as a null metaData bundle,
            // sets an empty string.
            App.releaseTime = applicationInfo.metaData["releaseTime"].toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            App.releaseTime = ""
        }
    }
}
