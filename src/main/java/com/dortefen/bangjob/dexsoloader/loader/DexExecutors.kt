package com.dortefen.bangjob.dexsoloader.loader

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The loader's thread: downloads, unpacking and installs run one after another on it.
 */
class DexExecutors private constructor() {
    /**
     * There is one thread, so queued tasks never overlap and run in the order they were submitted.
     */
    val singleIO: ExecutorService = Executors.newSingleThreadExecutor()

    companion object {
        val instance = DexExecutors()
    }
}
