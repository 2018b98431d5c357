/*
 * Builds a login page's view, alone or inside a parent.
 */
package com.dortefen.loginsdk.activity.dialogview

import android.view.View
import android.view.ViewGroup

interface IDialogLoginView {
    fun createView(): View?

    fun createView(parentView: ViewGroup?, attachToParentView: Boolean): View?
}
