/*
 * Draws rounded rectangles through a swappable corner strategy, and maps requested corner radii to
 * prebuilt drawable resources. setCurveType replaces the ISmoothCornerImpl instance that every
 * draw, buildPath and canDraw call delegates to; the quadratic strategy is the default.
 * drawRoundRect(canvas, paint) draws from state set beforehand (rectWidth, rectHeight,
 * roundRadius), while the other overloads take explicit bounds. Both routes send a radius larger
 * than half the shorter side to drawAndroidRoundRect and any other radius to drawSmoothCornerRect.
 * Resource lookups first snap the radius to the nearest even value from 8 to 48.
 */
package com.obderel.common.oea.foundation.graphics.smoothcorner

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

import com.obderel.common.oea.foundation.R
import com.obderel.common.oea.foundation.graphics.smoothcorner.impl.BasicRoundCornerImpl
import com.obderel.common.oea.foundation.graphics.smoothcorner.impl.FigmaSmoothCornerImpl
import com.obderel.common.oea.foundation.graphics.smoothcorner.impl.ISmoothCornerImpl
import com.obderel.common.oea.foundation.graphics.smoothcorner.impl.Point
import com.obderel.common.oea.foundation.graphics.smoothcorner.impl.QuadraticSmoothCornerExImpl
import com.obderel.common.oea.foundation.graphics.smoothcorner.impl.QuadraticSmoothCornerImpl
import com.obderel.common.oea.foundation.graphics.smoothcorner.impl.SketchSmoothCornerImpl
import com.obderel.common.oea.foundation.util.OEALogger
import kotlin.math.abs
import kotlin.math.min

class SmoothCornerHelper {
    companion object {
        private const val TAG = "SmoothCornerHelper"

        /**
         * The even radii 8, 10, ..., 48 (21 values); each has a matching rect and capsule drawable
         * in the lookups below.
         */
        val validSmoothCornerRadius = (8..48 step 2).toList()

        enum class CurveType {
            QUADRATIC,
            SKETCH,
            FIGMA,
            BASIC,
            QUADRATIC_CAPSULE
        }

        @JvmStatic
        fun Drawable.fillWithColor(@ColorInt color: Int) {
            // Mutating first gives this drawable its own state, so the color filter does not also
            // tint other drawables loaded from the same resource.
            mutate()
            setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }

        @JvmStatic
        internal fun findClosestValue(target: Int, arr: List<Int>): Int {
            // An exact match returns at once. Otherwise a linear scan keeps only strictly smaller
            // differences, so a tie goes to the earlier element: target 9 gives 8, not 10. A
            // target of 3 gives 8, and 100 gives 48. An empty list throws at arr[0].
            if (arr.contains(target)) {
                return target
            }
            var closestValue = arr[0]
            var minDifference = abs(target - arr[0])
            for (num in arr) {
                val difference = abs(target - num)
                if (difference < minDifference) {
                    minDifference = difference
                    closestValue = num
                }
            }
            return closestValue
        }

        @JvmStatic
        fun getDrawableRes(cornerRadius: Int): Int {
            // Snapping means the else branch cannot be reached with the default list. For example,
            // 13 ties between 12 and 14, resolves to 12, and is logged as an error before the
            // lookup.
            val fixedCornerRadius = findClosestValue(cornerRadius, validSmoothCornerRadius)
            if (fixedCornerRadius != cornerRadius) {
                OEALogger.e(TAG, "getDrawableRes, invalid cornerRadius: $cornerRadius" +
                        ", use $fixedCornerRadius instead")
            }
            return when (fixedCornerRadius) {
                8 ->  R.drawable.ic_smoothcorner_rect_8
                10 -> R.drawable.ic_smoothcorner_rect_10
                12 -> R.drawable.ic_smoothcorner_rect_12
                14 -> R.drawable.ic_smoothcorner_rect_14
                16 -> R.drawable.ic_smoothcorner_rect_16
                18 -> R.drawable.ic_smoothcorner_rect_18
                20 -> R.drawable.ic_smoothcorner_rect_20
                22 -> R.drawable.ic_smoothcorner_rect_22
                24 -> R.drawable.ic_smoothcorner_rect_24
                26 -> R.drawable.ic_smoothcorner_rect_26
                28 -> R.drawable.ic_smoothcorner_rect_28
                30 -> R.drawable.ic_smoothcorner_rect_30
                32 -> R.drawable.ic_smoothcorner_rect_32
                34 -> R.drawable.ic_smoothcorner_rect_34
                36 -> R.drawable.ic_smoothcorner_rect_36
                38 -> R.drawable.ic_smoothcorner_rect_38
                40 -> R.drawable.ic_smoothcorner_rect_40
                42 -> R.drawable.ic_smoothcorner_rect_42
                44 -> R.drawable.ic_smoothcorner_rect_44
                46 -> R.drawable.ic_smoothcorner_rect_46
                48 -> R.drawable.ic_smoothcorner_rect_48
                else -> throw IllegalArgumentException("invalid cornerRadius: $cornerRadius")
            }
        }

        @JvmStatic
        fun getHorizontalCapsuleDrawableRes(cornerRadius: Int): Int {
            // Uses the same snapping as getDrawableRes, so 7 becomes 8 and 50 becomes 48, each
            // with an error log.
            val fixedCornerRadius = findClosestValue(cornerRadius, validSmoothCornerRadius)
            if (fixedCornerRadius != cornerRadius) {
                OEALogger.e(TAG, "getHorizontalCapsuleDrawableRes, invalid cornerRadius: $cornerRadius" +
                        ", use $fixedCornerRadius instead")
            }
            return when (fixedCornerRadius) {
                8 ->  R.drawable.ic_smoothcorner_capsule_8
                10 -> R.drawable.ic_smoothcorner_capsule_10
                12 -> R.drawable.ic_smoothcorner_capsule_12
                14 -> R.drawable.ic_smoothcorner_capsule_14
                16 -> R.drawable.ic_smoothcorner_capsule_16
                18 -> R.drawable.ic_smoothcorner_capsule_18
                20 -> R.drawable.ic_smoothcorner_capsule_20
                22 -> R.drawable.ic_smoothcorner_capsule_22
                24 -> R.drawable.ic_smoothcorner_capsule_24
                26 -> R.drawable.ic_smoothcorner_capsule_26
                28 -> R.drawable.ic_smoothcorner_capsule_28
                30 -> R.drawable.ic_smoothcorner_capsule_30
                32 -> R.drawable.ic_smoothcorner_capsule_32
                34 -> R.drawable.ic_smoothcorner_capsule_34
                36 -> R.drawable.ic_smoothcorner_capsule_36
                38 -> R.drawable.ic_smoothcorner_capsule_38
                40 -> R.drawable.ic_smoothcorner_capsule_40
                42 -> R.drawable.ic_smoothcorner_capsule_42
                44 -> R.drawable.ic_smoothcorner_capsule_44
                46 -> R.drawable.ic_smoothcorner_capsule_46
                48 -> R.drawable.ic_smoothcorner_capsule_48
                else -> throw IllegalArgumentException("invalid cornerRadius: $cornerRadius")
            }
        }
    }

    /**
     * Replaced with a new instance on every setCurveType call; any state held by the previous
     * strategy is dropped.
     */
    private var smoothCornerImpl: ISmoothCornerImpl = QuadraticSmoothCornerImpl()

    //setup [rectWidth, rectHeight]
    var rectWidth = -1f
    var rectHeight = -1f

    /**
     * The -1 defaults of rectWidth, rectHeight and roundRadius fail the require checks in
     * drawRoundRectInternal, so this method and roundRadius must be set before calling
     * drawRoundRect(canvas, paint).
     */
    fun updateRectSize(w: Float, h: Float) {
        rectWidth = w
        rectHeight = h
    }

    //setup radius for 0,0,width,height rect
    var roundRadius: Float = -1.0f

    /**
     * All four corners start rounded. Only the state-driven draw passes these flags on, and only
     * to drawAndroidRoundRect.
     */
    private var roundTl: Boolean = true
    private var roundTr: Boolean = true
    private var roundBl: Boolean = true
    private var roundBr: Boolean = true

    fun setCurveType(curveType: CurveType) {
        OEALogger.d(TAG, "setCurveType: $curveType")
        smoothCornerImpl = when (curveType) {
            CurveType.BASIC -> BasicRoundCornerImpl()
            CurveType.QUADRATIC -> QuadraticSmoothCornerImpl()
            CurveType.SKETCH -> SketchSmoothCornerImpl()
            CurveType.FIGMA -> FigmaSmoothCornerImpl()
            CurveType.QUADRATIC_CAPSULE -> QuadraticSmoothCornerExImpl()
        }
    }

    fun drawRoundRect(canvas: Canvas, paint: Paint) {
        // Any exception is logged and swallowed, including a require failure from unset state, so
        // in that case the call simply draws nothing.
        try {
            drawRoundRectInternal(canvas, paint)
        } catch (e: Exception) {
            OEALogger.e(TAG, "drawRoundRectInternal failed", e)
        }
    }

    private fun drawRoundRectInternal(canvas: Canvas, paint: Paint) {

        val _radius: Float = roundRadius
        val _isRoundTL: Boolean = roundTl
        val _isRoundTR: Boolean = roundTr
        val _isRoundBL: Boolean = roundBl
        val _isRoundBR: Boolean = roundBr
        val _width = rectWidth
        val _height = rectHeight

        // The center is derived from the same width and height, so posX and posY below always come
        // out as 0. For example, a width of 100 gives centerX 50 and posX 50 - 50 = 0.
        val _centerX = rectWidth / 2f
        val _centerY = rectHeight / 2f
        require(_radius >= 0) { "invalid _radius: $_radius" }
        require(_width >= 0) { "invalid _width: $_width" }
        require(_height >= 0) { "invalid _height: $_height" }
        require(_centerX >= 0) { "invalid _centerX: $_centerX" }
        require(_centerY >= 0) { "invalid _centerY: $_centerY" }

        val left = 0f;
        val top = 0f;
        val right = _width;
        val bottom = _height;
        //calculate the LEFT,TOP postion of specific rect
        //in case center option is on, we offset the left,top,right,bottom
        val posX = _centerX - _width / 2f
        val posY = _centerY - _height / 2f

        // For a 100x40 rect the threshold is 20. A radius of 24 takes the Android round-rect
        // branch, while 20 (equal, not greater) takes the smooth-corner branch.
        if (_radius > min(_width, _height) / 2f) {
            smoothCornerImpl.drawAndroidRoundRect(
                canvas,
                paint,
                posX, posY,
                left, top,
                right, bottom,
                _radius, _isRoundTL, _isRoundTR, _isRoundBL, _isRoundBR
            )
        } else {
            smoothCornerImpl.drawSmoothCornerRect(
                canvas,
                paint,
                left, top, right, bottom,
                _radius
            )
        }
    }

    fun drawRoundRect(
        canvas: Canvas, rect: RectF, radius: Float, paint: Paint
    ) {
        // RectF.isEmpty is true when left >= right or top >= bottom; such a rect is logged and
        // nothing is drawn.
        if (rect.isEmpty) {
            OEALogger.e(TAG, "empty rect: $rect")
            return;
        }
        drawRoundRect(
            canvas, paint,
            rect.left, rect.top, rect.right, rect.bottom, radius
        )
    }

    fun drawRoundRect(
        canvas: Canvas, paint: Paint, left: Float, top: Float, right: Float, bottom: Float, radius: Float
    ) {
        // A negative radius is clamped to 0 with an error log. A zero radius then always takes the
        // smooth-corner branch, because half the shorter side of a non-inverted rect is never
        // below 0.
        val r = if (radius < 0f) {
            OEALogger.e(TAG, "invalid radius: $radius")
            0f
        } else {
            radius
        }

        // Arguments follow getPosXY's right, left, bottom, top order, not the usual left-first
        // order.
        val (posX, posY) = getPosXY(right, left, bottom, top)

        // Unlike the state-driven path, no corner flags are passed here, so drawAndroidRoundRect
        // uses its own defaults for them.
        if (r > min(right - left, bottom - top) / 2) {
            smoothCornerImpl.drawAndroidRoundRect(
                canvas,
                paint,
                posX, posY,
                left, top,
                right, bottom,
                r
            )
        } else {
            smoothCornerImpl.drawSmoothCornerRect(
                canvas,
                paint,
                left, top, right, bottom,
                r
            )
        }
    }

    /**
     * Integer Rect bounds are widened to floats and forwarded unchanged.
     */
    fun buildPath(rect: Rect, radius: Float): Path {
        return buildPath(
            rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(),
            rect.bottom.toFloat(), radius
        )
    }

    fun buildPath(left: Float, top: Float, right: Float, bottom: Float, radius: Float): Path {
        return smoothCornerImpl.buildPath(left, top, right, bottom, radius)
    }

    /**
     * The answer depends entirely on the current strategy, so it can change after setCurveType.
     */
    fun canDraw(radius: Float, minDimension: Float): Boolean {
        return smoothCornerImpl.canDraw(radius, minDimension)
    }

    /**
     * calculate the posion of specific rect
     * yes ,  it's Point(LEFT-X, TOP-Y), not center point
     */
    private fun getPosXY(
        right: Float,
        left: Float,
        bottom: Float,
        top: Float
    ): Point {
        // The position is the center minus half the size, which reduces to left and top up to
        // float rounding. For example, left 10 and right 50 give center 30, half-width 20, and
        // posX 10.
        val width = right - left
        val height = bottom - top

        val posX = (left + right) / 2f - width / 2f;
        val posY = (top + bottom) / 2f - height / 2f;
        return Point(posX, posY)
    }
}
