package com.dortefen.loginsdk.external

/**
 * @pattern 动态添加Header的Callback
 */
interface IDynamicHeaderCallback {
    /**
     * 返回需要预置到Header内的参数
     *
     * @return Map<String, String>
     */
    fun onGenerateHeaderParam(): Map<String, String>?
}
