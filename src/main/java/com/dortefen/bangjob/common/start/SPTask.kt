/*
 * One-time cleanup for installs whose version code is 9000001 or lower. It blanks the device_id
 * and phone_imei entries in MMKV, then writes a flag so the cleanup does not repeat.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.dortefen.bangjob.App
import com.dortefen.client.core.utils.AndroidUtil
import com.dortefen.client.framework.utils.MMKVHelper
import com.dortefen.hrg.zstartup.BaseInitTask

/**
 * 旧版本一次性清理设备标识缓存
 */
class SPTask : BaseInitTask() {
    override fun create(context: Context): Boolean {
        // The flag defaults to true, so a store without the key runs the cleanup. Once false is
        // written below, later starts skip it.
        if (AndroidUtil.getVersionCode(App.getApp()) <= 9000001 && MMKVHelper.getKV().decodeBool("need_sp_synchronized_error_fix_clean_error_sp", true)) {

            MMKVHelper.getKV().encode("device_id", "")
            MMKVHelper.getKV().encode("phone_imei", "")

            MMKVHelper.getKV().encode("need_sp_synchronized_error_fix_clean_error_sp", false)
        }

        return true
    }
}
