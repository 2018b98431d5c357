/*
 * Callback for a dialog's item clicks by position and its dismissal.
 */
package com.dortefen.client.module.job.detail.view.dialog

interface DialogItemListener<T> {
    fun onItemClick(obj: T?, pos: Int)
    fun onDismiss(isCancel: Boolean)
}
