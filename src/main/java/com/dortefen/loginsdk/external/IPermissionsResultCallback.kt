package com.dortefen.loginsdk.external

/**
 * @pattern 权限结果的回调
 */
interface IPermissionsResultCallback {
    /**
     * 权限结果回调
     *
     * @param permissions  权限
     * @param grantResults 结果
     * @return void
     */
    fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray)
}
