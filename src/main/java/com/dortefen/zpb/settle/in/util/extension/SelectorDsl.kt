package com.dortefen.zpb.settle.`in`.util.extension

import android.graphics.Color

/**
 * The two backgrounds of View.setSelector: the normal one and the one of a state (pressed,
 * selected...), each described by a DrawableDsl.
 */
class SelectorDsl {
    var normal: (DrawableDsl.() -> Unit)? = null
    var state: (DrawableDsl.() -> Unit)? = null
    /**
     * Defaults to pressed. Set another StateListDrawableDecorator type to show the state
     * background while selected, checked or disabled.
     */
    var stateType: Int = StateListDrawableDecorator.TYPE_PRESSED

    fun normal(dsl: DrawableDsl.() -> Unit) {
        normal = dsl
    }

    /**
     * Sets the state background for whatever stateType names, not only for pressed.
     */
    fun pressed(dsl: DrawableDsl.() -> Unit) {
        state = dsl
    }

    class DrawableDsl {
        var cornerType: Int = 0
        var radius: Float = 0F
        var fillColor: Int = Color.TRANSPARENT
        var strokeWidth: Float = 0F
        var strokeColor: Int = Color.TRANSPARENT
    }
}
