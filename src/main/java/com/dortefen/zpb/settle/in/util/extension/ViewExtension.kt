/*
 * Extension functions for Android views. They apply colors parsed from strings, build rounded,
 * stroked, gradient and two-state backgrounds through DrawableGetUtil, make a range of text
 * clickable, wire clicks across a ConstraintLayout Group, throttle clicks with RxBinding, and set
 * text while toggling visibility. The background builders and setSelector return the receiver, so
 * calls can be chained on the concrete view type.
 */
package com.dortefen.zpb.settle.`in`.util.extension

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.jakewharton.rxbinding3.view.clicks
import com.dortefen.wmda.autobury.WmdaAgent
import com.dortefen.client.module.number.publish.utils.DrawableGetUtil
import com.dortefen.zpb.settle.`in`.util.SafeOperateUtil

import java.util.concurrent.TimeUnit

import kotlin.ranges.IntRange

fun TextView.setSafeTextColor(color: String?) {
    // A null or empty string leaves the current text color as it is.
    if (!TextUtils.isEmpty(color))
        setTextColor(SafeOperateUtil.parseColor(color))
}

fun View.setSafeShapeBgColor(color: String?) {
    // This changes nothing unless the view's background is already a GradientDrawable, because it
    // tints the existing drawable instead of creating one.
    if (!TextUtils.isEmpty(color))
        (background as? GradientDrawable)?.let {
            it.setColor(SafeOperateUtil.parseColor(color))
        }
}

/**
 * 获取ViewGroup中下标为index的子View
 * 如果为TextView直接返回（可直接替换setting的控件）,否则返回Null
 */
fun ViewGroup.getTextChildAt(index: Int): TextView? {
    // The result is null when the child at that index is not a TextView.
    return getChildAt(index) as? TextView
}

/**
 * View 渐变背景设置
 * @param radius          圆角半径 dp
 * @param fillColor       填充颜色
 * @param cornerType      圆角类型
 *                        DrawableGetUtil.ROUND_ALL 全圆角(默认)
 *                        DrawableGetUtil.ROUND_LEFT 左侧直角
 *                        DrawableGetUtil.ROUND_TOP 顶部直角
 *                        DrawableGetUtil.ROUND_RIGHT 右侧直角
 *                        DrawableGetUtil.ROUND_BOTTOM 底部直角
 */
fun <R : View> R.setGradientBackground(radius: Float, fillColor: Int, cornerType: Int = 0): R {
    background = DrawableGetUtil.getGradientDrawable(radius, cornerType, fillColor)
    return this
}

/**
 * View 渐变背景设置
 * @param radius          圆角半径 dp
 * @param fillColor       填充颜色
 * @param strokeColor     描边颜色
 * @param strokeWidth     描边线宽 dp
 * @param cornerType      圆角类型
 *                        DrawableGetUtil.ROUND_ALL 全圆角(默认)
 *                        DrawableGetUtil.ROUND_LEFT 左侧直角
 *                        DrawableGetUtil.ROUND_TOP 顶部直角
 *                        DrawableGetUtil.ROUND_RIGHT 右侧直角
 *                        DrawableGetUtil.ROUND_BOTTOM 底部直角
 */
fun <R : View> R.setGradientBackground(
        radius: Float, fillColor: Int, strokeColor: Int, strokeWidth: Int, cornerType: Int = 0
): R {
    // Unlike the two-argument overload, this one builds the corners first and passes a stroke
    // width as a whole number.
    background = DrawableGetUtil.getNeedDrawable(
            DrawableGetUtil.getCornersByType(cornerType, radius),
            fillColor, strokeWidth, strokeColor
    )
    return this
}

/**
 * View 多色渐变背景设置
 */
fun <R : View> R.setGradientBackground(
        radius: Float, gradientColors: IntArray, orientation: GradientDrawable.Orientation, cornerType: Int = 0
): R {
    background = DrawableGetUtil.getGradientDrawable(
            orientation,
            DrawableGetUtil.getCornersByType(cornerType, radius),
            gradientColors
    )
    return this
}

/**
 * 为range范围内的文字设置点击事件、颜色及下划线
 */
fun CharSequence.toClickSpan(
        range: IntRange,
        color: Int = Color.BLUE,
        isUnderlineText: Boolean = false,
        clickAction: (() -> Unit)?
): CharSequence {
    // The span is set on a copy, so the receiver keeps no spans.
    val ss = SpannableString(this)
    ss.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            // The click is reported to WmdaAgent first, so it is recorded even when clickAction is
            // null.
            WmdaAgent.onViewClick(widget)
            clickAction?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            // Setting the paint here overrides the TextView's default link color and underline for
            // this span.
            ds.color = color
            ds.isUnderlineText = isUnderlineText
        }
    }, range.first, range.last + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return ss
}

fun Group.setAllOnClickListener(listener: View.OnClickListener?) {
    // Ids are looked up from the root of the whole hierarchy. A null listener clears the click
    // handling on every referenced view.
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id).setOnClickListener(listener)
    }
}

/**
 * 控件防抖动单击事件
 */
fun View.slowClick(onClick: () -> Unit) {
    // throttleFirst lets the first click in each 1000 ms window through. Taps at 0, 400 and 1200
    // ms call onClick at 0 and 1200.
    clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)?.subscribe { onClick() }
}

/**
 * 设置文本，文本为空时隐藏控件(GONE)
 */
fun TextView?.setTextEmptyGone(s: String?) {
    // A null receiver makes every step a no-op. The text is still assigned when the view is
    // hidden.
    if (s.isNullOrEmpty()) {
        this?.visibility = View.GONE
    } else {
        this?.visibility = View.VISIBLE
    }
    this?.text = s
}

/**
 * 设置文本，文本为空时隐藏控件(INVISIBLE)
 */
fun TextView?.setTextEmptyInvisible(s: String?) {
    // INVISIBLE keeps the view's layout space, unlike setTextEmptyGone.
    if (s.isNullOrEmpty()) {
        this?.visibility = View.INVISIBLE
    } else {
        this?.visibility = View.VISIBLE
    }
    this?.text = s
}

/**
 * 设置背景selector
 * 范例：
 *  validateTv.setSelector {
 *      normal {
 *          cornerType = DrawableGetUtil.ROUND_ALL
 *          radius = 8F.dp
 *          fillColor = "#D9D9D9".toSafeColor
 *      }
 *      pressed {
 *          cornerType = DrawableGetUtil.ROUND_ALL
 *          radius = 8F.dp
 *          fillColor = "#F27E27".toSafeColor
 *      }
 *      stateType = StateListDrawableDecorator.TYPE_PRESSED
 *  }
 */
fun <R : View> R.setSelector(dsl: SelectorDsl.() -> Unit): R {
    val selectorDsl = SelectorDsl().apply(dsl)
    // With neither block given, the current background is left untouched.
    if (selectorDsl.normal == null && selectorDsl.state == null) return this
    val normalDrawableDsl = SelectorDsl.DrawableDsl()
    val stateDrawableDsl = SelectorDsl.DrawableDsl()
    // A block that is not given leaves its DrawableDsl at its default values.
    selectorDsl.normal?.invoke(normalDrawableDsl)
    selectorDsl.state?.invoke(stateDrawableDsl)
    // strokeWidth is truncated by toInt(), so 1.5F becomes a 1-pixel stroke.
    val normalDrawable = DrawableGetUtil.getNeedDrawable(
            DrawableGetUtil.getCornersByType(
                    normalDrawableDsl.cornerType,
                    normalDrawableDsl.radius
            ),
            normalDrawableDsl.fillColor,
            normalDrawableDsl.strokeWidth.toInt(), normalDrawableDsl.strokeColor
    )
    // With only a normal block, a plain drawable is set and no state list is built.
    if (selectorDsl.normal != null && selectorDsl.state == null) {
        background = normalDrawable
        return this
    }
    val pressedDrawable = DrawableGetUtil.getNeedDrawable(
            DrawableGetUtil.getCornersByType(
                    stateDrawableDsl.cornerType, stateDrawableDsl.radius
            ),
            stateDrawableDsl.fillColor,
            stateDrawableDsl.strokeWidth.toInt(),
            stateDrawableDsl.strokeColor
    )
    // Reaching this point means a state block was given. If no normal block was given,
    // normalDrawable comes from the default DrawableDsl values.
    background = StateListDrawableDecorator(
            selectorDsl.stateType,
            normalDrawable,
            pressedDrawable
    )
    return this
}
