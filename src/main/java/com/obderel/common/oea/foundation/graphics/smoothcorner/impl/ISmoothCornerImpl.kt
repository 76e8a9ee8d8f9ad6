/*
 * Defines the shared contract for corner styles: subclasses give a type label and a buildPath
 * returning the outline, and may narrow canDraw. The base class adds a plain round-rect builder
 * used as a fallback, and draws any subclass path onto a Canvas. It also offers a round rectangle
 * whose chosen corners are squared off by painting over their quadrants. The companion's arcTo
 * lets subclasses give arcs as a center, a radius and two absolute angles.
 */
package com.obderel.common.oea.foundation.graphics.smoothcorner.impl

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

abstract class ISmoothCornerImpl {

    abstract val type: String

    /**
     * Reused by every drawAndroidRoundRect call, so each call on an instance overwrites it.
     */
    private val roundRect = RectF()

    open fun canDraw(radius: Float, minDimension: Float): Boolean {
        return true
    }

    abstract fun buildPath(left: Float, top: Float, right: Float, bottom: Float, radius: Float): Path

    fun buildRoundRect(left: Float, top: Float, right: Float, bottom: Float, radius: Float): Path {
        val path = Path()
        path.addRoundRect(left, top, right, bottom, radius, radius, Path.Direction.CW)
        path.close()
        return path
    }

    fun drawSmoothCornerRect(canvas: Canvas, paint: Paint, left: Float, top: Float, right: Float, bottom: Float, radius: Float) {
        val path = this.buildPath(left, top, right, bottom, radius)
        canvas.drawPath(path, paint)
    }

    fun drawAndroidRoundRect(
        canvas: Canvas, paint: Paint,
        posX: Float, posY: Float,
        left: Float, top: Float, right: Float, bottom: Float, radius: Float,
        tl: Boolean = true, tr: Boolean = true, bl: Boolean = true, br: Boolean = true,
    ) {
        val w = right - left
        val h = bottom - top
        roundRect.set(left, top, right, bottom)
        canvas.drawRoundRect(roundRect, radius, radius, paint)
        canvas.save()
        // After the shift, quadrants are addressed from 0 to w and 0 to h; restore keeps the shift
        // from affecting later drawing.
        canvas.translate(left, top)

        // A false flag paints that corner's quarter of the box over the rounded rect, plus a
        // two-segment path along its outer edges, so the corner shows square.
        if (!tl) {
            canvas.drawRect(0F, 0F, w / 2F, h / 2F, paint)
            Path().apply {
                this.moveTo(0F, h / 2F)
                this.lineTo(0F, 0F)
                this.lineTo(w / 2F, 0F)
                canvas.drawPath(this, paint)
            }
        }

        if (!tr) {
            canvas.drawRect(w / 2F, 0F, w, h / 2F, paint)
            Path().apply {
                this.moveTo(w / 2F, 0F)
                this.lineTo(w, 0F)
                this.lineTo(w, h / 2F)
                canvas.drawPath(this, paint)
            }
        }

        if (!bl) {
            canvas.drawRect(0F, h / 2F, w / 2F, h, paint)
            Path().apply {
                this.moveTo(0F, h / 2F)
                this.lineTo(0F, h)
                this.lineTo(w / 2F, h)
                canvas.drawPath(this, paint)
            }
        }

        if (!br) {
            canvas.drawRect(w / 2F, h / 2F, w, h, paint)
            Path().apply {
                this.moveTo(w / 2F, h)
                this.lineTo(w, h)
                this.lineTo(w, h / 2F)
                canvas.drawPath(this, paint)
            }
        }
        canvas.restore()
    }

    companion object {
        internal fun Path.arcTo(arcCenter: Point, radius: Float, startAngle: Float, endAngle: Float) {
            val left = arcCenter.x - radius
            val top = arcCenter.y - radius
            val right = arcCenter.x + radius
            val bottom = arcCenter.y + radius
            // Sweep is end minus start, so 297 to 333 gives 36 degrees; forceMoveTo false joins
            // the arc to the current point instead of starting a new contour.
            arcTo(left, top, right, bottom, startAngle, endAngle - startAngle, false)
        }
    }
}
