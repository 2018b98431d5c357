package com.dortefen.loginsdk.external

import androidx.appcompat.app.AppCompatActivity

/**
 * Represents a handler that will perform requesting permission among activities.
 */
interface IRequestPermissionsHandler {
    /**
     * @param activity 宿主Activity
     * @param permissions 申请的permission
     */
    fun onRequestPermissions(activity: AppCompatActivity, permissions: Array<String>, callback: IPermissionsResultCallback)
}
