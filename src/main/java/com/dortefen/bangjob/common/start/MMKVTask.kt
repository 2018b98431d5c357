/*
 * Initializes MMKV with the App instance. MMKV must be initialized before any MMKV instance is
 * opened, so this has to run before code that reads MMKV storage.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.tencent.mmkv.MMKV
import com.dortefen.bangjob.App
import com.dortefen.hrg.zstartup.BaseInitTask

/**
 * MMKV
 */
class MMKVTask : BaseInitTask() {
    override fun create(context: Context): Boolean {
        MMKV.initialize(App.getApp())
        return true
    }
}
