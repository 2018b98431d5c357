/*
 * Draws an animated vertical bar whose final height is data / MAX of the view height minus
 * topMargin, growing a little on each draw until it gets there. A rounded bar, filled with a
 * three-color gradient or a flat color, sits over a background drawable, with a label near its
 * bottom and an optional value text on its top. Callers apply styling through the setters, then
 * call setData, which restarts the animation and rebuilds the gradient.
 */
package com.dortefen.bangjob.job.widgets

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import com.dortefen.bangjob.R

class Histogram @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private var mRectPaint: Paint? = null
    private var mDataPaint: Paint? = null
    private var mTxtPaint: Paint? = null
    /**
     * Target value; draw skips the bar while it is 0 or above MAX.
     */
    private var data = 0.0
    private var tempData = 0.0
    private var MAX = 100.0
    private var corner = dp2px(6f)
    private var txt = ""
    private var topTxt = ""
    private var topFontSize = sp2px(11f)
    private var bottomFontSize = sp2px(11f)
    private var bottomPadding = dp2px(16f)
    private var mDataColor = Color.BLUE
    private var topMargin = dp2px(9f)
    private var colorStart = 0
    private var colorCenter = 0
    private var colorEnd = 0
    /**
     * Inset of the rounded bar from the left, right and bottom edges and below the drawable's top,
     * so the drawable shows around it.
     */
    private var shadowW = dp2px(8f)
    private val shadowH = 10
    private var linearGradient: LinearGradient? = null
    private var showData = true
    private var bgDrawable: Drawable? = null

    private fun initPaint(context: Context, attrs: AttributeSet?) {
        mRectPaint = Paint()
        mRectPaint!!.isAntiAlias = true
        mRectPaint!!.color = mDataColor

        mDataPaint = Paint()
        mDataPaint!!.isAntiAlias = true
        mDataPaint!!.color = mDataColor
        mDataPaint!!.textSize = topFontSize

        mTxtPaint = Paint()
        mTxtPaint!!.isAntiAlias = true
        mTxtPaint!!.color = Color.WHITE
        mTxtPaint!!.textSize = bottomFontSize
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (data == 0.0 || data > MAX) return
        // Grow the bar by 2 per frame until it reaches the target value
        tempData = if (tempData < data - 2) tempData + 2 else data
        val maxH = height - topMargin
        val rectH = (data / MAX * maxH).toInt()
        // Example: height 200 and topMargin 20 give maxH 180; data 50 of MAX 100 gives rectH 90;
        // with tempData 25 the bar is 45 tall.
        val toH = (tempData / data * rectH).toFloat()
        val rectF = RectF(shadowW.toFloat(), height - toH + shadowW, width - shadowW.toFloat(), (height - shadowW).toFloat())
        val rect = Rect(0, (height - toH).toInt(), width, height)
        bgDrawable?.let {
            // The drawable and the bottom label appear only once the bar height exceeds
            // bottomPadding plus the label's measured width plus 5.
            if (toH > bottomPadding + mTxtPaint!!.measureText(txt) + 5) {
                bgDrawable?.bounds = rect
                bgDrawable?.draw(canvas)
            }
        }
        canvas.drawRoundRect(rectF, corner.toFloat(), corner.toFloat(), mRectPaint!!)
        if (toH > bottomPadding + mTxtPaint!!.measureText(txt) + 5) {
            canvas.drawText(txt, width * 0.5f - mTxtPaint!!.measureText(txt) * 0.5f, height - bottomPadding.toFloat(), mTxtPaint!!)
        }
        if (showData) {
            // topMargin + maxH - toH equals height - toH, so this text's baseline sits on the
            // bar's current top edge.
            canvas.drawText(topTxt, width * 0.5f - mDataPaint!!.measureText(topTxt) * 0.5f, topMargin + (maxH - toH), mDataPaint!!)
        }
        // Each draw schedules the next one until tempData reaches data.
        if (tempData < data) {
            postInvalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initGradient(h)
    }

    private fun initGradient(height: Int) {
        // The gradient is built only when all three colors are non-zero and the view has a height.
        // It spans from the top down to height - topMargin and, while set, takes the place of
        // mRectPaint's flat color.
        linearGradient = if (colorStart != 0 && colorCenter != 0 && colorEnd != 0 && height > 0) {
            LinearGradient(0f, 0f, 0f, (height - topMargin)
                .toFloat(), intArrayOf(colorStart, colorCenter, colorEnd), null, Shader.TileMode.CLAMP)
        } else {
            null
        }
        mRectPaint!!.shader = linearGradient
    }

    /**
     * Resetting tempData makes the bar grow from zero again. Color setters take effect only here
     * or on a size change, since those are the only callers of initGradient.
     */
    fun setData(data: Double, max: Double, text: String) {
        this.data = data
        MAX = max
        tempData = 0.0
        topTxt = text
        initGradient(height)
        postInvalidate()
    }

    fun setDataColor(color: Int) {
        mDataColor = color
        mDataPaint!!.color = mDataColor
        mRectPaint!!.color = mDataColor
    }

    /**
     * Like the other plain setters, this stores the value without invalidating; it shows on the
     * next draw.
     */
    fun setTxt(txt: String) {
        this.txt = txt
    }

    fun setTopTxt(txt: String) {
        topTxt = txt
    }

    fun setBottomFontSize(bottomFontSize: Float) {
        this.bottomFontSize = bottomFontSize
        mTxtPaint!!.textSize = bottomFontSize
    }

    fun setTopFontSize(topFontSize: Float) {
        this.topFontSize = topFontSize
        mDataPaint!!.textSize = topFontSize
    }

    fun setTopMargin(topHeight: Int) {
        topMargin = topHeight
    }

    fun setCorner(corner: Int) {
        this.corner = corner
    }

    fun setColorStart(colorStart: Int) {
        this.colorStart = colorStart
    }

    fun setColorCenter(colorCenter: Int) {
        this.colorCenter = colorCenter
    }

    fun setColorEnd(colorEnd: Int) {
        this.colorEnd = colorEnd
    }

    fun setShadow(shadowW: Int) {
        this.shadowW = shadowW
    }

    fun setBottomPadding(bottomPadding: Int) {
        this.bottomPadding = bottomPadding
    }

    fun setShowData(showData: Boolean) {
        this.showData = showData
    }

    companion object {
        /**
         * Uses the system display metrics rather than the view's context, and truncates to Int.
         */
        fun dp2px(dpValue: Float): Int {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().displayMetrics).toInt()
        }

        fun sp2px(spValue: Float): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, Resources.getSystem().displayMetrics)
        }
    }

    /**
     * Declared after every property, so mDataColor and the font sizes hold their defaults before
     * initPaint reads them.
     */
    init {
        initPaint(context, attrs)
        bgDrawable = ContextCompat.getDrawable(context, R.drawable.bg_histogram_shadow)
    }
}
