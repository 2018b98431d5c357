package com.dortefen.bangjob.dexsoloader.loader.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * The process and the processor kind the loader runs on.
 */
object SystemUtils {

    /** The first ABI the device supports, e.g. "arm64-v8a". */
    val currentAbi: String
        get() = Build.SUPPORTED_ABIS[0]

    /**
     * Null when there is no activity manager or process list, or when no entry has this pid.
     */
    fun getProcessName(context: Context): String? {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val pid = Process.myPid()
        manager?.runningAppProcesses?.forEach {
            if (it.pid == pid) {
                return it.processName
            }
        }
        return null
    }
}
