/*
 * Builds a closed Android Path for a rectangle whose corners are each drawn as three chained cubic
 * Béziers joined by straight edges. Every offset comes from a fixed ratio in the companion object,
 * multiplied by radius / 100. Two shape factors shorten the corner reach and lengthen the outer
 * handles as the radius approaches half the shorter side. canDraw and buildPath share that
 * half-side cutoff, and a zero radius or any radius at or above it returns the inherited
 * buildRoundRect. The path starts at the middle of the top edge and goes right, down, left and up,
 * clamping each straight segment's ends to the edge midpoints.
 */
package com.obderel.common.oea.foundation.graphics.smoothcorner.impl

import android.graphics.Path
import kotlin.math.max
import kotlin.math.min

/**
 * 平滑的圆角矩形 SketchPath贝塞尔曲线
 */
internal class SketchSmoothCornerImpl : ISmoothCornerImpl() {
    override val type: String = "SketchSmoothCornerImpl"

    /**
     * These ratios are expressed per 100 units of radius. Each one is multiplied by radius / 100,
     * so a radius of 100 uses them directly as distances.
     */
    companion object {
        // Sketch路径生成配置
        private const val CORNER_MAX_RATIO = 128.19f      // 角点延伸比例
        private const val CONTROL_HANDLE_RATIO = 83.62f // 控制点句柄比例

        // 控制点的距离和句柄比例
        private val CONTROL_POINTS_RATIO = ControlPoint(
            handleLarge = 67.45f, // 大句柄
            distanceOuter = 51.16f, // 外侧距离
            distanceInner = 34.86f, // 内侧距离
            handleMedium = 22.07f, // 中句柄
            curveInner = 13.36f, // 内侧曲线参数
            curveOuter = 4.64f  // 外侧曲线参数
        )
    }

    /**
     * Returns true only when radius is strictly below half the shorter side, the same test
     * buildPath uses to decide on the fallback.
     */
    override fun canDraw(radius: Float, minDimension: Float): Boolean {
        return radius < 0.5f * minDimension
    }

    override fun buildPath(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        radius: Float
    ): Path {
        val result = Path()
        val w = right - left
        val height = bottom - top
        val minDimension = min(w, height)
        // Fallback case, e.g. a 200×100 rectangle has a cutoff of 50, so radius 50 goes to
        // buildRoundRect.
        if (radius == 0f || radius >= minDimension * 0.5f) {
            return buildRoundRect(left, top, right, bottom, radius)
        }
        val cornerRadius = radius
        val maxRadius = minDimension / 2
        // 计算归一化的半径比例
        val radiusRatio = cornerRadius / maxRadius

        // 计算形状因子
        val shapeFactor1 = if (radiusRatio > 0.5f) {
            // radiusRatio is in [0, 1) here. t rises from 0 at ratio 0.5 to 1 at 0.9 and stays at
            // 1 above that, so factor1 falls linearly from 1 to about 0.861. For example, ratio
            // 0.7 gives t 0.5 and factor1 ≈ 0.931.
            val t = min(1f, (radiusRatio - 0.5f) / 0.4f) // 0.5-0.9范围
            1.0f - t * 0.13877845f
        } else {
            1f
        }

        val shapeFactor2 = if (radiusRatio > 0.6f) {
            // t rises from 0 at ratio 0.6 to 1 at 0.9, so factor2 grows from 1 to about 1.042. For
            // example, ratio 0.75 gives t 0.5 and factor2 ≈ 1.021.
            val t = min(1f, (radiusRatio - 0.6f) / 0.3f) // 0.6-0.9范围
            1.0f + t * 0.042454004f
        } else {
            1f
        }

        // Every distance below scales linearly with this value. For example, radius 20 gives 0.2,
        // so cornerRadiusA = 128.19·0.2 = 25.638 when the ratio is at most 0.5 and factor1 is 1.
        val sketchRadius = cornerRadius / 100f

        // 形状化的角点延伸距离
        val cornerRadiusA = CORNER_MAX_RATIO * sketchRadius * shapeFactor1
        // mR is the distance from the corner of the control point that lies on the edge itself, at
        // both the start and the end of each corner.
        val mR = CONTROL_HANDLE_RATIO * sketchRadius * shapeFactor2

        // 控制点句柄
        val h = ControlPoint(
            CONTROL_POINTS_RATIO.handleLarge * sketchRadius,
            CONTROL_POINTS_RATIO.distanceOuter * sketchRadius,
            CONTROL_POINTS_RATIO.distanceInner * sketchRadius,
            CONTROL_POINTS_RATIO.handleMedium * sketchRadius,
            CONTROL_POINTS_RATIO.curveInner * sketchRadius,
            CONTROL_POINTS_RATIO.curveOuter * sketchRadius
        )

        // 顶边 (Y = top)
        val startPoint = Point(w / 2f + left, top)

        // 右上角圆弧 - 第1条曲线
        val trCurve1Start = Point(max(w / 2f + left, right - cornerRadiusA), top)
        // This control point lies on the top edge, in line with the curve start, so the corner
        // leaves the straight edge tangentially.
        val trCurve1Cp1 = Point(right - mR, top)
        val trCurve1Cp2 = Point(right - h.handleLarge, top + h.curveOuter)
        val trCurve1End = Point(right - h.distanceOuter, top + h.curveInner)

        // 右上角圆弧 - 第2条曲线
        val trCurve2Cp1 = Point(right - h.distanceInner, top + h.handleMedium)
        // The middle curve swaps the x and y offsets of the outer ones, and the third curve
        // mirrors the first across the corner diagonal, so each corner is symmetric.
        val trCurve2Cp2 = Point(right - h.handleMedium, top + h.distanceInner)
        val trCurve2End = Point(right - h.curveInner, top + h.distanceOuter)

        // 右上角圆弧 - 第3条曲线
        val trCurve3Cp1 = Point(right - h.curveOuter, top + h.handleLarge)
        val trCurve3Cp2 = Point(right, top + mR)
        // min with height / 2 keeps the end of the right-edge line at or above the midpoint. For
        // example, height 40 with cornerRadiusA 25.6 ends at top + 20, and brCurve1Start also
        // resolves to top + 20, giving a zero-length line.
        val trCurve3End = Point(right, top + min(height / 2f, cornerRadiusA))

        // 右下角圆弧 - 第1条曲线
        val brCurve1Start = Point(right, max(height / 2f + top, bottom - cornerRadiusA))
        // The bottom-right corner reuses the same offsets measured up from bottom, mirroring the
        // top-right corner.
        val brCurve1Cp1 = Point(right, bottom - mR)
        val brCurve1Cp2 = Point(right - h.curveOuter, bottom - h.handleLarge)
        val brCurve1End = Point(right - h.curveInner, bottom - h.distanceOuter)

        // 右下角圆弧 - 第2条曲线
        val brCurve2Cp1 = Point(right - h.handleMedium, bottom - h.distanceInner)
        val brCurve2Cp2 = Point(right - h.distanceInner, bottom - h.handleMedium)
        val brCurve2End = Point(right - h.distanceOuter, bottom - h.curveInner)

        // 右下角圆弧 - 第3条曲线
        val brCurve3Cp1 = Point(right - h.handleLarge, bottom - h.curveOuter)
        val brCurve3Cp2 = Point(right - mR, bottom)
        // max keeps the bottom edge's curve end at or to the right of the horizontal midpoint.
        val brCurve3End = Point(max(w / 2f + left, right - cornerRadiusA), bottom)

        // 左下角圆弧 - 第1条曲线
        val blCurve1Start = Point(min(w / 2f + left, left + cornerRadiusA), bottom)
        // The left corners mirror the right corners by adding the offsets to left instead of
        // subtracting them from right.
        val blCurve1Cp1 = Point(left + mR, bottom)
        val blCurve1Cp2 = Point(left + h.handleLarge, bottom - h.curveOuter)
        val blCurve1End = Point(left + h.distanceOuter, bottom - h.curveInner)

        // 左下角圆弧 - 第2条曲线
        val blCurve2Cp1 = Point(left + h.distanceInner, bottom - h.handleMedium)
        val blCurve2Cp2 = Point(left + h.handleMedium, bottom - h.distanceInner)
        val blCurve2End = Point(left + h.curveInner, bottom - h.distanceOuter)

        // 左下角圆弧 - 第3条曲线
        val blCurve3Cp1 = Point(left + h.curveOuter, bottom - h.handleLarge)
        val blCurve3Cp2 = Point(left, bottom - mR)
        val blCurve3End = Point(left, max(height / 2f + top, bottom - cornerRadiusA))

        // 左上角圆弧 - 第1条曲线
        val tlCurve1Start = Point(left, min(height / 2f + top, top + cornerRadiusA))
        val tlCurve1Cp1 = Point(left, top + mR)
        val tlCurve1Cp2 = Point(left + h.curveOuter, top + h.handleLarge)
        val tlCurve1End = Point(left + h.curveInner, top + h.distanceOuter)

        // 左上角圆弧 - 第2条曲线
        val tlCurve2Cp1 = Point(left + h.handleMedium, top + h.distanceInner)
        val tlCurve2Cp2 = Point(left + h.distanceInner, top + h.handleMedium)
        val tlCurve2End = Point(left + h.distanceOuter, top + h.curveInner)

        // 左上角圆弧 - 第3条曲线
        val tlCurve3Cp1 = Point(left + h.handleLarge, top + h.curveOuter)
        val tlCurve3Cp2 = Point(left + mR, top)
        // min keeps the top-left corner's end at or left of the midpoint, where close() picks up.
        val tlCurve3End = Point(min(w / 2f + left, left + cornerRadiusA), top)

        // 构建路径
        result.moveTo(startPoint.x, startPoint.y)

        // 顶边到右上角
        result.lineTo(trCurve1Start.x, trCurve1Start.y)
        // Each cubicTo starts at the previous end point, so the three calls chain into one
        // continuous corner.
        result.cubicTo(
            trCurve1Cp1.x, trCurve1Cp1.y,
            trCurve1Cp2.x, trCurve1Cp2.y,
            trCurve1End.x, trCurve1End.y
        )
        result.cubicTo(
            trCurve2Cp1.x, trCurve2Cp1.y,
            trCurve2Cp2.x, trCurve2Cp2.y,
            trCurve2End.x, trCurve2End.y
        )
        result.cubicTo(
            trCurve3Cp1.x, trCurve3Cp1.y,
            trCurve3Cp2.x, trCurve3Cp2.y,
            trCurve3End.x, trCurve3End.y
        )

        // 右上角到右下角
        result.lineTo(brCurve1Start.x, brCurve1Start.y)
        // The same three-curve chain is used for the bottom-right corner.
        result.cubicTo(
            brCurve1Cp1.x, brCurve1Cp1.y,
            brCurve1Cp2.x, brCurve1Cp2.y,
            brCurve1End.x, brCurve1End.y
        )
        result.cubicTo(
            brCurve2Cp1.x, brCurve2Cp1.y,
            brCurve2Cp2.x, brCurve2Cp2.y,
            brCurve2End.x, brCurve2End.y
        )
        result.cubicTo(
            brCurve3Cp1.x, brCurve3Cp1.y,
            brCurve3Cp2.x, brCurve3Cp2.y,
            brCurve3End.x, brCurve3End.y
        )

        // 右下角到左下角
        result.lineTo(blCurve1Start.x, blCurve1Start.y)
        // The same three-curve chain is used for the bottom-left corner.
        result.cubicTo(
            blCurve1Cp1.x, blCurve1Cp1.y,
            blCurve1Cp2.x, blCurve1Cp2.y,
            blCurve1End.x, blCurve1End.y
        )
        result.cubicTo(
            blCurve2Cp1.x, blCurve2Cp1.y,
            blCurve2Cp2.x, blCurve2Cp2.y,
            blCurve2End.x, blCurve2End.y
        )
        result.cubicTo(
            blCurve3Cp1.x, blCurve3Cp1.y,
            blCurve3Cp2.x, blCurve3Cp2.y,
            blCurve3End.x, blCurve3End.y
        )

        // 左下角到左上角
        result.lineTo(tlCurve1Start.x, tlCurve1Start.y)
        // The same three-curve chain is used for the top-left corner.
        result.cubicTo(
            tlCurve1Cp1.x, tlCurve1Cp1.y,
            tlCurve1Cp2.x, tlCurve1Cp2.y,
            tlCurve1End.x, tlCurve1End.y
        )
        result.cubicTo(
            tlCurve2Cp1.x, tlCurve2Cp1.y,
            tlCurve2Cp2.x, tlCurve2Cp2.y,
            tlCurve2End.x, tlCurve2End.y
        )
        result.cubicTo(
            tlCurve3Cp1.x, tlCurve3Cp1.y,
            tlCurve3Cp2.x, tlCurve3Cp2.y,
            tlCurve3End.x, tlCurve3End.y
        )

        // 左上角到顶边
        result.close()

        // close() adds the straight line from tlCurve3End back to the top midpoint where the path
        // began.
        return result
    }
}
