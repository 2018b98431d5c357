package com.dortefen.bangjob.dexsoloader.reporter

/**
 * Dex and so load results are reported through separate methods.
 */
interface LoaderReporter {
    /**
     * 上报dex和so的加载结果
     * @param code 结果码
     * @param msg 错误信息
     * @param name dex或so名称
     */
    fun dexReport(code: Int, msg: String, name: String?)
    fun soReport(code: Int, msg: String, name: String?)
}
