package com.dortefen.bangjob.dexsoloader.reporter

/**
 * Reports the outcome of downloading a dex or so file.
 */
interface DownloadReporter {
    /**
     * 上报下载结果
     * @param code 结果码
     * @param msg 错误信息
     * @param name 需要下载的dex或so名称
     */
    fun download(code: Int, msg: String, name: String?)
}
