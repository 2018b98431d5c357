/*
 * Configures the offline web package manager on a background task. It supplies a parameter object
 * describing the app version, app type, platform, device id, update endpoint and update policy. It
 * then turns logging off and attaches a WebOfflineTraceImpl as the trace listener. requestUpdate
 * is called last, so the update runs with the parameters and listener already in place.
 */
package com.dortefen.bangjob.common.start

import com.dortefen.bangjob.common.weboffline.WebOfflineTraceImpl
import com.dortefen.client.core.utils.AndroidUtil
import com.dortefen.client.framework.rx.retrofit.encryption.PrivacyEncryptApi
import com.dortefen.hrg.offline_webclient.IOfflineParam
import com.dortefen.hrg.offline_webclient.IWebOfflineTrace
import com.dortefen.hrg.offline_webclient.PackageManager
import com.dortefen.wand.spi.android.ServiceProvider

class OfflineWebclientTask : AbsAsyncTask() {

    override fun doRun() {
        PackageManager.getInstance().init(ServiceProvider.getApplication(), object : IOfflineParam {
            override fun appVersion(): String {
                return AndroidUtil.getVersionName(ServiceProvider.getApplication())
            }

            override fun appType(): String {
                return "2"
            }

            override fun platform(): String {
                return "android"
            }

            override fun devId(): String {
                val uuid = PrivacyEncryptApi.startUpUUID()
                // A null startup UUID becomes an empty string, which satisfies the non-null String
                // return type of the interface.
                return uuid ?: ""
            }

            override fun checkUpdateUrl(): String {
                return "https://offline.example/api/online/projects"
            }

            override fun autoUpdateMinInterval(): Long {
                return 10000L
            }

            override fun backgroundAutoUpdate(): Boolean {
                return true
            }
        })
        PackageManager.getInstance().setLogEnable(false)
        // The trace listener is attached before requestUpdate, so trace actions from that update
        // can reach it.
        PackageManager.getInstance().setTraceActionListener(WebOfflineTraceImpl() as IWebOfflineTrace)
        PackageManager.getInstance().requestUpdate()
    }
}
