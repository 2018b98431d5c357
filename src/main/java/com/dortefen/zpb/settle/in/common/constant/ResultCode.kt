/*
 * Holds the code that marks a parsed response as successful, which is zero.
 */
package com.dortefen.zpb.settle.`in`.common.constant

/**
 * 响应解析结果码
 *  */
class ResultCode {
    companion object {
        //成功
        const val RESULT_SUCCESS = 0
    }
}
