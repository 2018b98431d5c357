package com.dortefen.bangjob.dexsoloader.core

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.dortefen.bangjob.dexsoloader.download.DownloadRequest
import com.dortefen.bangjob.dexsoloader.download.Downloader
import com.dortefen.bangjob.dexsoloader.download.IDownloadCallback
import com.dortefen.bangjob.dexsoloader.loader.DexExecutors
import com.dortefen.bangjob.dexsoloader.loader.DexLoader
import com.dortefen.bangjob.dexsoloader.loader.DexLog
import com.dortefen.bangjob.dexsoloader.loader.LibraryLoader
import com.dortefen.bangjob.dexsoloader.loader.entity.DexEntry
import com.dortefen.bangjob.dexsoloader.loader.entity.DexInfo
import com.dortefen.bangjob.dexsoloader.loader.entity.SoInfo
import com.dortefen.bangjob.dexsoloader.loader.utils.FileUtils
import com.dortefen.bangjob.dexsoloader.loader.utils.SystemUtils
import java.io.File
import java.util.concurrent.atomic.AtomicReference

class Dexer private constructor(application: Application, downloader: Downloader, dexConfig: DexConfig) {
    private val application: Application

    private val downloader: Downloader

    private val uiHandler = Handler(Looper.getMainLooper())

    private var dexConfig: DexConfig
    var loaded: Boolean = false
    var dexLoadedFlag: Boolean = false
    var soLoadedFlag: Boolean = false

    private var onCreated: Boolean = false


    private val currentProcessName: String?
    private val isMainProcess: Boolean

    val isLoaded: Boolean
        get() = dexLoadedFlag && soLoadedFlag

    init {
        this.application = application
        this.downloader = downloader
        this.dexConfig = dexConfig
        this.currentProcessName = SystemUtils.getProcessName(application)
        this.isMainProcess = application.getPackageName() == currentProcessName
    }

    private fun reportDownload(statusCode: Int, statusMessage: String, filename: String?) {
        uiHandler.post(Runnable {
            val reporter = dexConfig.downloadReporter
            reporter?.download(statusCode, statusMessage, filename)
        })
    }

    private fun reportLoadDex(statusCode: Int, statusMessage: String, filename: String?) {
        uiHandler.post(Runnable {
            val reporter = dexConfig.loadReporter
            reporter?.dexReport(statusCode, statusMessage, filename)
        })
    }

    private fun reportLoadSo(statusCode: Int, statusMessage: String, filename: String?) {
        uiHandler.post(Runnable {
            val reporter = dexConfig.loadReporter
            reporter?.soReport(statusCode, statusMessage, filename)
        })
    }


    private fun onCreated() {
        if (!isMainProcess) {
            DexLog.d(TAG, "not main process:" + currentProcessName)
            return
        }
        DexLog.d(TAG, "dexConfig:" + dexConfig)
        if (dexConfig == null || dexConfig.dexInfo == null) {
            reportDownload(-10, "config file error.", "")
            return
        }
        val request = createDownloadRequest(dexConfig.dexInfo!!)
        val cacheFile = checkCache(request)
        if (TextUtils.isEmpty(cacheFile)) {
            clean(request)
            downloader.startDownload(application, request, object : IDownloadCallback {
                override fun success(url: String, cachePath: String) {
                    DexLog.d(TAG, "success.cachePath:$cachePath,url:$url")
                    try {
                        val file = File(cachePath)
                        if (!file.exists()) {
                            reportDownload(-2, "download file is wrong.", request.fileName)
                        } else {
                            val targetDirectoryPath = dexInfoDir + File.separator + request.fileName!!
                            FileUtils.copyFileUsingStream(file, File(targetDirectoryPath))
                            val afterCopyCache = checkCache(request)
                            if (TextUtils.isEmpty(afterCopyCache)) {
                                reportDownload(-3, "download file failed.", request.fileName)
                                clean(request)
                            } else {
                                startInstall(request, afterCopyCache)
                            }
                        }
                    } catch (throwable: Exception) {
                        throwable.printStackTrace()
                        reportDownload(-3, "download file failed.", request.fileName)
                        clean(request)
                    }

                }

                override fun failed(statusCode: Int, statusMessage: String) {
                    DexLog.d(TAG, "failed.code:$statusCode, msg:$statusMessage")
                    clean(request)
                    reportDownload(statusCode, statusMessage, request.fileName)
                }
            })
        } else {
            installDex(request, cacheFile!!)
        }
        onCreated = true
    }

    private fun startInstall(request: DownloadRequest, cacheFile: String?) {
        reportDownload(-4, "download success", request.fileName)
        installDex(request, cacheFile!!)
    }


    private fun installDex(request: DownloadRequest, cacheFile: String) {
        DexLog.d(TAG, "installDex:$cacheFile")
        loaded = false
        soLoadedFlag = false
        dexLoadedFlag = false
        val dexInfo = dexConfig.dexInfo?.dex
        val zipFile = File(cacheFile)
        // A missing archive or a missing dex entry counts as a failed unzip
        if (!zipFile.exists() || dexInfo == null || !uncompress(zipFile, request, dexInfo.name)) {
            reportLoadDex(-7, "解压zip失败", dexInfo?.name)
            return
        }
        val soEntry = dexConfig.dexInfo?.so
        if (soEntry != null) {
            loadSo(soEntry, request)
        } else {
            soLoadedFlag = true
        }
        if (dexInfo != null) {
            loadDex(request, dexInfo)
        } else {
            dexLoadedFlag = true
        }
        loaded = dexLoadedFlag && soLoadedFlag
    }

    private fun loadDex(request: DownloadRequest, dexInfo: DexEntry) {
        val file = File(dexInfoDir + File.separator + request.fileMD5!!, dexInfo.name)
        try {
            val dexesToInject = ArrayList<File>()
            dexesToInject.add(file)
            DexLoader.installDex(Dexer::class.java.classLoader, file.parentFile, dexesToInject)
            reportLoadDex(-5, "success", dexInfo.name)
            dexLoadedFlag = true
        } catch (throwable: Throwable) {
            DexLog.e(TAG, "install dexes failed:$throwable")
            reportLoadDex(-6, "加载失败", dexInfo.name)
        }

    }


    private fun loadSo(soEntry: SoInfo, request: DownloadRequest) {
        var currentAbi: String? = null
        try {
            currentAbi = SystemUtils.currentAbi
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var abi: String? = null
        try {
            if (soEntry.arm != null && (TextUtils.equals(currentAbi, "armeabi-v7a") || TextUtils.equals(currentAbi, "armeabi"))) {
                abi = currentAbi + "/" + soEntry.arm!!.name
            }
            if (soEntry.arm64 != null && TextUtils.equals(currentAbi, "arm64-v8a")) {
                abi = currentAbi + "/" + soEntry.arm64?.name
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            LibraryLoader.installNavitveLibraryABI(application, dexInfoDir + File.separator + request.fileMD5!!, currentAbi)
            reportLoadSo(-9, "success", abi)
            soLoadedFlag = true
        } catch (throwable: Exception) {
            DexLog.e(TAG, "load so:$abi error:$throwable")
            reportLoadSo(-8, throwable.toString(), abi)
        } catch (throwable: UnsatisfiedLinkError) {
            DexLog.e(TAG, "load so:$abi UnsatisfiedLinkError:$throwable")
            reportLoadSo(-8, throwable.toString(), abi)
        }

    }

    private fun uncompress(zipFile: File, request: DownloadRequest, fileName: String?): Boolean {
        val file = File(zipFile.parent, request.fileMD5)
        file.mkdirs()
        DexLog.d(TAG, "unzip dir:$file")
        val files = FileUtils.unzipFile(zipFile, file)
        if (files == null || files.isEmpty()) {
            return false
        }
        for (item in files) {
            DexLog.d(TAG, "unzip.file:" + item.absolutePath)
        }
        return true
    }

    private fun checkCache(request: DownloadRequest): String? {
        val file = File(dexInfoDir, request.fileName!!)
        if (file.exists()) {
            val md5 = FileUtils.getMD5(file)
            DexLog.d(TAG, "md5:" + md5 + " request.md5:" + request.fileMD5)
            return if (md5 == request.fileMD5) {
                file.absolutePath
            } else {
                null
            }
        }
        return null
    }

    private fun clean(request: DownloadRequest) {
        DexLog.d(TAG, "delete." + request.toString())
        FileUtils.deleteDir(File(dexInfoDir))
    }

    private fun createDownloadRequest(dexInfo: DexInfo): DownloadRequest {
        val file = dexTmpDir
        return DownloadRequest.newBuilder()
                .url(dexInfo.url)
                .fileDir(file.absolutePath)
                .fileName(dexInfo.md5 + ".zip")
                .fileMD5(dexInfo.md5)
                .build()
    }


    private val dexTmpDir: File
        get() = File(application.filesDir, "tmp")


    private val dexInfoDir: String
        get() = application.filesDir.absolutePath + File.separator + "dex_cache"


    companion object {
        private const val TAG = "Dexer"
        private val sReference = AtomicReference<Dexer?>()

        fun instance(): Dexer? {
            return if (sReference.get() == null) null else sReference.get()
        }

        fun install(context: Application, downloader: Downloader) {
            install(context, downloader, DexConfig.newBuilder().build())
        }

        fun install(context: Application, downloader: Downloader?, config: DexConfig) {
            if (downloader == null) {
                throw IllegalArgumentException("downloader cannot be null.")
            }
            if (sReference.get() == null) {
                sReference.set(Dexer(context, downloader, config))
            } else {
                val dexer = sReference.get()
                if (dexer != null && dexer.loaded && dexer.dexConfig == config) {
                    DexLog.d(TAG, "config has been loaded:$config")
                    return
                } else {
                    dexer?.dexConfig = config
                }
            }
            DexExecutors.instance.singleIO.execute { instance()!!.onCreated() }
        }
    }
}
