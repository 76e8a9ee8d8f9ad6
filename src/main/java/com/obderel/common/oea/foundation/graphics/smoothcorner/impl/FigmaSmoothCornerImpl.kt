/*
 * Builds a closed Android Path for a rectangle whose corners blend a circular arc into the
 * straight edges through cubic curves, so the curvature eases in rather than jumping at the
 * tangent point. Both canDraw and the early return in buildPath send radii of half the shorter
 * side or more to the base class's plain round rectangle. Otherwise buildPath derives one corner
 * profile from the radius and the fixed smoothness and mirrors it into all four corners. It then
 * traces them clockwise from the middle of the top edge, using the base companion's center-based
 * arcTo for each circular piece.
 */
package com.obderel.common.oea.foundation.graphics.smoothcorner.impl

import android.graphics.Path
import kotlin.math.min

/**
 * 根据 Figma 的算法实现，完成 Smooth Corner 的绘制
 */
class FigmaSmoothCornerImpl : ISmoothCornerImpl() {
    override val type: String = "FigmaSmoothCornerImpl"
    private val DEGREES_TO_RADIANS = 0.017453292519943295 // pi / 180

    /**
     * Fixed share of each corner's 90 degrees given to the easing curves instead of the arc; it
     * also stretches the corner's reach to radius * 1.6 below.
     */
    private val smoothness = 0.60F

    /**
     * For a 100 by 60 box, radius 29 passes and radius 30 does not, which matches the fallback
     * test in buildPath.
     */
    override fun canDraw(radius: Float, minDimension: Float): Boolean {
        return radius < 0.5F * minDimension
    }

    override fun buildPath(left: Float, top: Float, right: Float, bottom: Float, radius: Float): Path {
        val width = right - left
        val height = bottom - top
        val roundedRectWidth = width
        val roundedRectHeight = height
        val minSide = min(roundedRectWidth, roundedRectHeight)
        val path = Path()
        // Zero radius, and radii of at least half the shorter side, fall back to an ordinary round
        // rectangle.
        if (radius == 0F || radius >= 0.5F * minSide) {
            return buildRoundRect(left, top, right, bottom, radius)
        }
        val radiusPx = radius
        // The corner size can never exceed half of the shortest side.
        val maxCornerRadiusAtZeroSmoothness = minSide / 2.0F
        // The smoothed corner extends beyond the radius by the smoothness factor, e.g. 60px * 1.6 = 96px.
        val adjustedRadius = min(maxCornerRadiusAtZeroSmoothness, radiusPx * (1 + smoothness))

        // Degrees of the corner drawn as a true circular arc, and the angle that sizes the easing
        // curves; the curves share the rest of the 90 degrees.
        val arcMeasureNew: Float
        val arcSectionLengthNew: Float
        // With minSide 100, p is 25. Radius 20 takes the else branch, giving a 36 degree arc and
        // 27 degree easing. Radius 30 gives curveValueAtCenter 0.8, a 46.8 degree arc and 21.6
        // degree easing. At radius 50 the arc would reach the full 90 degrees.
        val p = minSide / 4.0F // If the corner radius is greater than this value, the smoothing begins to fade out.
        if (radiusPx > p) {
            // The smoothing fades out linearly and reaches 0 when the corner radius reaches minSide/2.
            val curveFactorAtCenter = (radiusPx - p) / p
            val curveValueAtCenter = 1.0F - curveFactorAtCenter
            val x: Float = 1.0F - (smoothness * curveValueAtCenter)
            arcMeasureNew = 90 * x
            arcSectionLengthNew = 45 * smoothness * curveValueAtCenter
        } else {
            arcMeasureNew = 90 * (1.0F - smoothness)
            arcSectionLengthNew = 45 * smoothness
        }

        // Half of the non-arc degrees, so the arc starts this far past each edge's direction; for
        // radius 20 at minSide 100 it is (90 - 36) / 2 = 27.
        val angleBetweenCircleCenterAndCornerStart = (90 - arcMeasureNew) / 2.0F
        val controlRatio = Math.tan(arcSectionLengthNew * DEGREES_TO_RADIANS).toFloat()
        // Continuing radius 20: controlRatio = tan 27 ≈ 0.51, handleLength = 20 * tan 13.5 ≈ 4.80,
        // arcLength ≈ 8.74, controlLength ≈ 4.28, controlHeight ≈ 2.18.
        val handleLength = radiusPx * Math.tan(angleBetweenCircleCenterAndCornerStart / 2.0F * DEGREES_TO_RADIANS).toFloat()
        // Length of the chord spanned by the circular arc of the corner.
        val arcLength = (Math.sin(arcMeasureNew / 2.0F * DEGREES_TO_RADIANS) * radiusPx * Math.sqrt(2.0)).toFloat()
        val controlLength = handleLength * Math.cos(arcSectionLengthNew * DEGREES_TO_RADIANS).toFloat()
        val controlHeight = controlLength * controlRatio
        // The remaining straight part of the corner is split into a small and a large handle (1:2).
        val handleSmall = (adjustedRadius - arcLength - (controlRatio + 1.0F) * controlLength) / 3.0F
        val handleLarge = handleSmall * 2.0F

        // Starting mid-edge keeps the first point off every corner, so each corner is built by the
        // same line, cubic, arc, cubic sequence.
        val startP5 = Point(width / 2.0F + left, top)

        // The center of the right top corner
        val rightTopCornerCenterX = right - radiusPx
        val rightTopCornerCenterY = top + radiusPx
        // The start and end angle for drawing arc
        val rightTopCornerCenterArcStartAngleDegrees = 270 + angleBetweenCircleCenterAndCornerStart
        // Angles are degrees from the positive x axis, growing clockwise on screen; with radius 20
        // the arc runs from 297 to 333, a 36 degree sweep.
        val rightTopCornerCenterArcEndAngleDegrees = 360 - angleBetweenCircleCenterAndCornerStart
        // Offsets are measured from the corner along the top edge. With radius 20 the arc start
        // lands at right - 10.92, top + 2.18, which is exactly 297 degrees around the center
        // (right - 20, top + 20).
        val rightTopStart = Point(right - adjustedRadius, top)
        val rightTopP3 = Point(right - (adjustedRadius - handleLarge), top)
        val rightTopP4 = Point(right - (adjustedRadius - handleLarge - handleSmall), top)
        val rightTopArcStart = Point(right - (adjustedRadius - handleLarge - handleSmall - controlLength), top + controlHeight)
        // Exit points mirror the entry points across the corner's diagonal by swapping the x and y
        // offsets, so both sides of the corner match.
        val rightTopArcEnd = Point(right - controlHeight, adjustedRadius - handleLarge - handleSmall - controlLength + top)
        val rightTopEndP4 = Point(right, adjustedRadius - handleLarge - handleSmall + top)
        val rightTopEndP3 = Point(right, adjustedRadius - handleLarge + top)
        val rightTopEnd = Point(right, top + adjustedRadius)

        // The center of the right bottom corner
        val rightBottomCornerCenterX = right - radiusPx
        val rightBottomCornerCenterY = bottom - radiusPx
        // The start and end angle for drawing arc
        val rightBottomCornerStartAngleDegrees = angleBetweenCircleCenterAndCornerStart
        val rightBottomCornerEndAngleDegrees = 90 - angleBetweenCircleCenterAndCornerStart
        // The other three corners reuse the same offsets, with signs flipped so each set points
        // toward its own corner in clockwise order.
        val rightBottomStart = Point(right, bottom - adjustedRadius)
        val rightBottomP3 = Point(right, bottom - (adjustedRadius - handleLarge))
        val rightBottomP4 = Point(right, bottom - (adjustedRadius - handleLarge - handleSmall))
        val rightBottomArcStart = Point(right - controlHeight, bottom - (adjustedRadius - handleLarge - handleSmall - controlLength))
        val rightBottomArcEnd = Point(right - (adjustedRadius - handleLarge - handleSmall - controlLength), bottom - controlHeight)
        val rightBottomEndP4 = Point(right - (adjustedRadius - handleLarge - handleSmall), bottom)
        val rightBottomEndP3 = Point(right - (adjustedRadius - handleLarge), bottom)
        val rightBottomEnd = Point(right - adjustedRadius, bottom)

        // The center of the left bottom corner
        val leftBottomCornerCenterX = left + radiusPx
        val leftBottomCornerCenterY = bottom - radiusPx
        // The start and end angle for drawing arc
        val leftBottomCornerStartAngleDegrees = 90 + angleBetweenCircleCenterAndCornerStart
        val leftBottomCornerEndAngleDegrees = 180 - angleBetweenCircleCenterAndCornerStart
        val leftBottomStart = Point(left + adjustedRadius, bottom)
        val leftBottomP3 = Point(adjustedRadius - handleLarge + left, bottom)
        val leftBottomP4 = Point(adjustedRadius - handleLarge - handleSmall + left, bottom)
        val leftBottomArcStart = Point(adjustedRadius - handleLarge - handleSmall - controlLength + left, bottom - controlHeight)
        val leftBottomArcEnd = Point(left + controlHeight, bottom - (adjustedRadius - handleLarge - handleSmall - controlLength))
        val leftBottomEndP4 = Point(left, bottom - (adjustedRadius - handleLarge - handleSmall))
        val leftBottomEndP3 = Point(left, bottom - (adjustedRadius - handleLarge))
        val leftBottomEnd = Point(left, bottom - adjustedRadius)

        // The center of the left top corner
        val leftTopCornerCenterX = left + radiusPx
        val leftTopCornerCenterY = top + radiusPx
        // The start and end angle for Arc drawing
        val leftTopCornerStartAngleDegrees = 180 + angleBetweenCircleCenterAndCornerStart
        val leftTopCornerEndAngleDegrees = 270 - angleBetweenCircleCenterAndCornerStart
        val leftTopStart = Point(left, top + adjustedRadius)
        val leftTopP3 = Point(left, adjustedRadius - handleLarge + top)
        val leftTopP4 = Point(left, adjustedRadius - handleLarge - handleSmall + top)
        val leftTopArcStart = Point(left + controlHeight, adjustedRadius - handleLarge - handleSmall - controlLength + top)
        val leftTopArcEnd = Point(adjustedRadius - handleLarge - handleSmall - controlLength + left, top + controlHeight)
        val leftTopEndP4 = Point(adjustedRadius - handleLarge - handleSmall + left, top)
        val leftTopEndP3 = Point(adjustedRadius - handleLarge + left, top)
        val leftTopEnd = Point(left + adjustedRadius, top)

        // Order matters here: each arcTo joins from the current point, so the preceding cubic must
        // end at that corner's arc start.
        path.moveTo(startP5.x, startP5.y) // p5
        path.lineTo(rightTopStart.x, rightTopStart.y)
        path.cubicTo(rightTopP3.x, rightTopP3.y, rightTopP4.x, rightTopP4.y, rightTopArcStart.x, rightTopArcStart.y) // p3/c1, p4/c2, p2
        path.arcTo(Point(rightTopCornerCenterX, rightTopCornerCenterY), radiusPx, rightTopCornerCenterArcStartAngleDegrees, rightTopCornerCenterArcEndAngleDegrees)
        path.cubicTo(rightTopEndP4.x, rightTopEndP4.y, rightTopEndP3.x, rightTopEndP3.y, rightTopEnd.x, rightTopEnd.y)

        path.lineTo(rightBottomStart.x, rightBottomStart.y)
        path.cubicTo(rightBottomP3.x, rightBottomP3.y, rightBottomP4.x, rightBottomP4.y, rightBottomArcStart.x, rightBottomArcStart.y) // p3/c1, p4/c2, p2
        path.arcTo(Point(rightBottomCornerCenterX, rightBottomCornerCenterY), radiusPx, rightBottomCornerStartAngleDegrees, rightBottomCornerEndAngleDegrees)
        path.cubicTo(rightBottomEndP4.x, rightBottomEndP4.y, rightBottomEndP3.x, rightBottomEndP3.y, rightBottomEnd.x, rightBottomEnd.y)

        path.lineTo(leftBottomStart.x, leftBottomStart.y)
        path.cubicTo(leftBottomP3.x, leftBottomP3.y, leftBottomP4.x, leftBottomP4.y, leftBottomArcStart.x, leftBottomArcStart.y) // p3/c1, p4/c2, p2
        path.arcTo(Point(leftBottomCornerCenterX, leftBottomCornerCenterY), radiusPx, leftBottomCornerStartAngleDegrees, leftBottomCornerEndAngleDegrees)
        path.cubicTo(leftBottomEndP4.x, leftBottomEndP4.y, leftBottomEndP3.x, leftBottomEndP3.y, leftBottomEnd.x, leftBottomEnd.y)

        path.lineTo(leftTopStart.x, leftTopStart.y)
        path.cubicTo(leftTopP3.x, leftTopP3.y, leftTopP4.x, leftTopP4.y, leftTopArcStart.x, leftTopArcStart.y) // p3/c1, p4/c2, p2
        path.arcTo(Point(leftTopCornerCenterX, leftTopCornerCenterY), radiusPx, leftTopCornerStartAngleDegrees, leftTopCornerEndAngleDegrees)
        path.cubicTo(leftTopEndP4.x, leftTopEndP4.y, leftTopEndP3.x, leftTopEndP3.y, leftTopEnd.x, leftTopEnd.y)
        // close adds the last stretch of top edge, from the top-left curve's end back to the
        // mid-top start.
        path.close()
        return path
    }
}
