package com.dortefen.bangjob.dexsoloader.core

import com.dortefen.bangjob.dexsoloader.loader.entity.DexInfo
import com.dortefen.bangjob.dexsoloader.reporter.DownloadReporter
import com.dortefen.bangjob.dexsoloader.reporter.LoaderReporter

class DexConfig private constructor(builder: Builder) {
    val downloadReporter: DownloadReporter?
    val loadReporter: LoaderReporter?
    val dexInfo: DexInfo?

    init {
        downloadReporter = builder.downloadReporter
        loadReporter = builder.loaderReporter
        dexInfo = builder.dexInfo
    }

    override fun toString(): String {
        return "DexConfig(dexInfo=$dexInfo)"
    }


    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (javaClass != o?.javaClass) return false

        o as DexConfig

        if (dexInfo != o.dexInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return dexInfo?.hashCode() ?: 0
    }

    class Builder {

        var downloadReporter: DownloadReporter? = null
        var loaderReporter: LoaderReporter? = null
        var dexInfo: DexInfo? = null

        fun downloadReporter(downloadReporter: DownloadReporter?) = apply {
            this.downloadReporter = downloadReporter
        }

        fun loaderReporter(loaderReporter: LoaderReporter?) = apply {
            this.loaderReporter = loaderReporter
        }

        fun dexInfo(dexInfo: DexInfo?) = apply {
            this.dexInfo = dexInfo
        }

        fun build(): DexConfig {
            return DexConfig(this)
        }
    }

    companion object {
        fun newBuilder(): Builder {
            return Builder()
        }
    }
}
