/*
 * Schedules a one-time BioAuth initialization on a background handler thread. process() returns
 * early in guest mode, or when the config or the app context is missing. It then starts BioAuth
 * only on API levels above 23, only when BioAuth is injected and only when biometric-status allows
 * it, after a configurable delay. The message type decides whether BioAuth.init gets prepareAsk
 * set to true. The companion flag isAlreadyInit is shared by all instances, so lazyInit and the
 * handler both skip the work once an init has succeeded.
 */
package com.dortefen.loginsdk.inittask

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dortefen.loginsdk.config.CommonConfig
import com.dortefen.loginsdk.data.AppContextHolder
import com.dortefen.loginsdk.external.LoginSdk
import com.dortefen.loginsdk.thread.HandlerThreadProvider
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.thirdapi.bioauth.BioAuth

class BiometricInitTask(config: LoginSdk.LoginConfig?) : BaseInitTask2(config, true) {
    private var mInitSoterHandler: InitSoterHandler? = null
    override fun process() {
        if (AppContextHolder.isGuestMode()) {
            LOGGER.d(TAG, "BiometricInitTask: 游客模式，不需要进行初始化三方SDK")
            return
        }
        if (config == null) {
            LOGGER.d(TAG, "BiometricInitTask: 当前config is null 不需要初始化")
            return
        }
        if (AppContextHolder.context == null) {
            LOGGER.d(TAG, "BiometricInitTask:  context is null")
            return
        }

        // The handler runs on the provided HandlerThread's looper. When no thread is available it
        // stays null, and the ?. calls below schedule nothing.
        if (mInitSoterHandler == null) {
            val handlerThread = HandlerThreadProvider.getHandlerThread()
            if (handlerThread != null) {
                mInitSoterHandler = InitSoterHandler(handlerThread.looper)
            }
        }

        val isInject = BioAuth.isInject()
        val isAllowInit: Boolean = CommonConfig.getBoolean("biometric-status", true)
        val isAllowInitKey: Boolean = CommonConfig.getBoolean("biometric-load-ask", true)
        LOGGER.d(TAG, "BioAuth:isInject:" + isInject + "  isAllowInit:" + isAllowInit + "  isAllowInitKey:" + isAllowInitKey)
        if (Build.VERSION.SDK_INT > 23 && isInject && isAllowInit) {
            // The delay is in milliseconds, with 2500 passed as the getLong default, so by default
            // init runs 2.5 s after process().
            val delayTime: Long = CommonConfig.getLong("biometric-load-delay-time", 2500L)
            LOGGER.d(TAG, "BioAuth:init delayTime:$delayTime")
            if (isAllowInitKey) {
                mInitSoterHandler?.sendEmptyMessageDelayed(InitSoterHandler.Companion.init_prepare_ask,
                        delayTime)
            } else {
                mInitSoterHandler?.sendEmptyMessageDelayed(InitSoterHandler.Companion.init_default, delayTime)
            }
        } else {
            LOGGER.d(TAG, "BioAuth:init false")
        }
    }

    private class InitSoterHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Any what value other than init_prepare_ask (0), such as init_default (1), gives
            // prepareAsk false.
            val prepareAsk = msg.what == init_prepare_ask
            LOGGER.d(TAG, "handleMessage init soter : prepareAsk:$prepareAsk")
            try {
                if (!isAlreadyInit) {
                    BioAuth.init(prepareAsk)
                    // The flag is set only after init returns. If init throws, the flag stays
                    // false, so a later lazyInit can try again.
                    isAlreadyInit = true
                } else {
                    LOGGER.d(TAG, "handleMessage init soter alreadyInit")
                }
            } catch (e: Exception) {
                LOGGER.d(TAG, "handleMessage:", e)
            }
        }

        companion object {
            const val DELAY_MILLIS = 2500L
            private const val TAG = "InitSoterHandler"
            const val init_default = 1
            const val init_prepare_ask = 0
        }
    }

    companion object {
        const val TAG = "BiometricInitTask"
        @Volatile
        private var isAlreadyInit = false

        /**
         * 只初始化一次，已经被初始化过时丢弃Task
         */
        fun lazyInit(config: LoginSdk.LoginConfig?) {
            // The flag is checked before a task is built. The handler checks it again because the
            // deferred path in LazyInitTaskServiceImpl does not go through this method.
            if (isAlreadyInit) {
                LOGGER.d(TAG, "lazyInit 该Task已经被初始化过，丢弃Task")
                return
            }
            BiometricInitTask(config).execute()
        }
    }
}
