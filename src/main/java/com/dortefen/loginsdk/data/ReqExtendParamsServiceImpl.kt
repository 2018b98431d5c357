/*
 * Keeps a process-wide map of extra request header parameters. Added entries are filtered, merged
 * into the map and reported as a tracking event, and they can be read back or removed one key at a
 * time. All access to the shared map is synchronized on the map itself.
 */
package com.dortefen.loginsdk.data

import com.dortefen.loginsdk.external.IReqExtendParamsService
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.report.LoginReport

object ReqExtendParamsServiceImpl : IReqExtendParamsService {
    const val TAG = "ReqExtendParamsServiceImpl"
    private val reqExtParams = mutableMapOf<String, String>()
    override fun addHeaderParam(key: String, value: String) {
        addHeaderParams(mapOf(Pair(key, value)))
    }

    override fun addHeaderParams(params: Map<String, String>?) {
        try {
            LOGGER.d(TAG, "setReqExtendParams, params:$params")

            // This local map shadows the shared field and collects only the valid new entries, so
            // the lock is held just for putAll.
            val reqExtParams = mutableMapOf<String, String>()
            // Null or empty input returns before anything is stored or reported.
            if (params == null || params.isEmpty()) {
                LOGGER.d(TAG, "setReqExtendParams params is null or size <= 0")
                return
            }
            val entryIterator = params.entries.iterator()
            while (entryIterator.hasNext()) {
                val next = entryIterator.next()
                val key = next.key
                val `val` = next.value
                // Entries with a null key or value are skipped, since Java callers can still pass
                // them in.
                if (key != null && `val` != null) {
                    reqExtParams[key] = `val`
                }
            }

            synchronized(ReqExtendParamsServiceImpl.reqExtParams) {
                // A key that is already stored is overwritten with the new value.
                ReqExtendParamsServiceImpl.reqExtParams.putAll(reqExtParams)
            }


            val map: HashMap<String, String> = HashMap<String, String>(reqExtParams)
            // The event carries only this call's entries, not the full stored map.
            LoginReport.trackEvent(10196L, map)
        } catch (e: Exception) {
            LOGGER.d(TAG, "setReqExtendParams:", e)
        }
    }

    override fun getHeaderParams(): HashMap<String, String> {
        synchronized(ReqExtendParamsServiceImpl.reqExtParams) {
            // Returns a copy, so callers can read or change it without holding the lock and
            // without touching the stored map.
            return HashMap<String, String>(ReqExtendParamsServiceImpl.reqExtParams)
        }
    }


    override fun removeHeader(key: String) {
        LOGGER.d(TAG, "setReqExtendParams:$key")
        synchronized(ReqExtendParamsServiceImpl.reqExtParams) {
            ReqExtendParamsServiceImpl.reqExtParams.remove(key)
        }
    }
}
