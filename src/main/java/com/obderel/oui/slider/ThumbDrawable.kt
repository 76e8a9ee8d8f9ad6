/*
 * Draws a slider thumb as a rounded bar that fills its bounds horizontally and is centred
 * vertically. Its height grows from defaultHeight to defaultMaxHeight while pressed: setPressed
 * switches curHeight between the two, and draw reads it. setDefaultHeight resets both heights, the
 * current height and the colour together. The intrinsic width is defaultWidth, while the intrinsic
 * height is the constructor's thumbIntrinsicHeight (48dp by default), so the bar drawn is usually
 * shorter than the space reported.
 */
package com.obderel.oui.slider

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.obderel.common.oui.R

import kotlin.math.roundToInt

internal class ThumbDrawable(context: Context,var thumbIntrinsicHeight: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, Resources.getSystem().displayMetrics).roundToInt()) : Drawable() {
    private var mContext: Context = context

    /**
     * 滑块的绘制工具
     */
    private val paint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.oui_accent_bg)
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * 容器的原设尺寸（宽, 高）
     */
    private var defaultWidth: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).roundToInt()
    /**
     * Resting bar height, which curHeight starts from.
     */
    private var defaultHeight: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).roundToInt()
    private var curHeight: Int = defaultHeight
    /**
     * Bar height while pressed.
     */
    private var defaultMaxHeight: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).roundToInt()

    private var isPressed = false

    fun setDefaultHeight(defaultHeight: Int, defaultMaxHeight: Int) {
        this.defaultHeight = defaultHeight
        // Only an exact 14dp height selects oui_text_1. Any other height resets to the accent
        // colour, overriding an earlier setThumbColor.
        if (defaultHeight == TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics).roundToInt()) {
            paint.color = ContextCompat.getColor(mContext, R.color.oui_text_1)
        } else {
            paint.color = ContextCompat.getColor(mContext, R.color.oui_accent_bg)
        }
        this.defaultMaxHeight = defaultMaxHeight
        // curHeight drops to the resting height even if the thumb is currently pressed.
        curHeight = defaultHeight
        invalidateSelf()
    }

    fun setThumbColor(resourceColor: Int) {
        paint.color = ContextCompat.getColor(mContext, resourceColor)
        invalidateSelf()
    }

    fun setDefaultWidth(defaultWidth: Int) {
        this.defaultWidth = defaultWidth
        invalidateSelf()
    }

    fun setPressed(pressed: Boolean) {
        this.isPressed = pressed
        if (isPressed) {
            curHeight = defaultMaxHeight
        } else {
            curHeight = defaultHeight
        }

        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    override fun getIntrinsicWidth(): Int {
        return defaultWidth
    }

    override fun getIntrinsicHeight(): Int {
        return thumbIntrinsicHeight
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val boundsHeight = bounds.height()
        // Example: bounds 96px high and curHeight 32px give y1 32, so the bar spans 32 to 64;
        // pressed at 48px it spans 24 to 72. y1 comes from the bounds height only, not from
        // bounds.top.
        val y1 = (boundsHeight - curHeight) / 2

        // 滑块在边界内垂直居中的绘制区域
        val thumbRect = RectF(bounds.left.toFloat(), y1.toFloat(), bounds.right.toFloat(), (y1 + curHeight).toFloat())
        // Uses an 8dp corner radius on both axes.
        canvas.drawRoundRect(thumbRect,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).roundToInt().toFloat(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).roundToInt().toFloat(),
            paint)
    }
}
