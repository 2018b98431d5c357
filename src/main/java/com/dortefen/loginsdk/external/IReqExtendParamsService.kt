/*
 * Contract for adding, removing and reading extra request header parameters.
 */
package com.dortefen.loginsdk.external

interface IReqExtendParamsService {
    fun addHeaderParams(params: Map<String, String>?)
    fun addHeaderParam(key: String, value: String)
    fun removeHeader(key: String)
    fun getHeaderParams(): HashMap<String, String>
}
