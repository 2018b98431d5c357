package com.dortefen.zpb.settle.`in`.util.extension

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/**
 * A background that shows stateDrawable while the view is in the state of stateType (pressed,
 * selected, checked or disabled) and normalDrawable otherwise.
 */
class StateListDrawableDecorator(stateType: Int, normalDrawable: Drawable, stateDrawable: Drawable) : StateListDrawable() {

    companion object {
        const val TYPE_PRESSED = 0
        const val TYPE_SELECTED = 1
        const val TYPE_CHECKED = 2
        const val TYPE_DISABLED = 3
    }

    init {
        val state = when (stateType) {
            TYPE_SELECTED -> android.R.attr.state_selected
            TYPE_CHECKED -> android.R.attr.state_checked
            // A negative attribute matches when that state is absent, so this entry applies while
            // the view is not enabled.
            TYPE_DISABLED -> -android.R.attr.state_enabled
            else -> android.R.attr.state_pressed
        }
        addState(intArrayOf(state), stateDrawable)
        // States are matched in the order added. The empty set matches every state, so it must
        // come last or it hides the state drawable.
        addState(intArrayOf(), normalDrawable)
    }
}
