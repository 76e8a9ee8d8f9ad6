/*
 * Builds a closed Android Path for a rectangle whose corners are single quadratic curves rather
 * than circular arcs. canDraw and buildPath use the same cutoff of 0.375 times the shorter side.
 * At or above that cutoff, or with a zero radius, buildPath returns the inherited buildRoundRect
 * instead. Otherwise the radius is scaled by a correction factor and used as the inset of each
 * corner's two end points.
 */
package com.obderel.common.oea.foundation.graphics.smoothcorner.impl

import android.graphics.Path
import kotlin.math.min

/**
 * 平滑的圆角矩形 二次曲线
 */
internal class QuadraticSmoothCornerImpl : ISmoothCornerImpl() {
    override val type: String = "QuadraticSmoothCornerImpl"

    /**
     * 二次曲线校正因子 圆角半径，默认 1.175 倍
     */
    private val CORNER_CORRECTION_FACTOR: Float = 1.175f

    /**
     * Returns true only when radius is strictly below 0.375 times the shorter side, the same bound
     * buildPath uses to pick its fallback.
     */
    override fun canDraw(radius: Float, minDimension: Float): Boolean {
        return radius < minDimension * 0.375
    }

    override fun buildPath(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        radius: Float
    ): Path {
        val width = right - left
        val height = bottom - top
        val minDimension = min(width, height)
        // Fallback case, e.g. a 100×60 rectangle has a cutoff of 22.5, so a radius of 22.5 or more
        // goes to buildRoundRect.
        if (radius == 0f || radius >= minDimension * 0.375) {
            return buildRoundRect(left, top, right, bottom, radius)
        }

        // 使用校正后的半径
        val maxCornerSize = minDimension / 2

        // 基础半径 = 圆角并集，防止超出
        val cornerSize = min(maxCornerSize, CORNER_CORRECTION_FACTOR * radius)
        // 以右上为起点 逆时针
        // 右边
        val pointA0 = Point(right, top + cornerSize)
        // In this branch the cap never binds: a radius just under 0.375·m gives 1.175·0.375·m ≈
        // 0.44·m, below m/2, so each straight segment keeps a positive length. For example, radius
        // 20 on a 100-wide square gives cornerSize 23.5.
        val pointA1 = Point(right, bottom - cornerSize)
        val pointA2 = Point(right, bottom)

        // 底边
        val pointB0 = Point(right - cornerSize, bottom)
        val pointB1 = Point(left + cornerSize, bottom)
        val pointB2 = Point(left, bottom)

        // 左边
        val pointC0 = Point(left, bottom - cornerSize)
        val pointC1 = Point(left, top + cornerSize)
        val pointC2 = Point(left, top)

        // 顶边
        val pointD0 = Point(left + cornerSize, top)
        val pointD1 = Point(right - cornerSize, top)
        val pointD2 = Point(right, top)
        val path = Path()
        // The path runs down the right edge, left along the bottom, up the left edge, then right
        // along the top.
        path.moveTo(pointA0.x, pointA0.y)

        // 右下角
        path.lineTo(pointA1.x, pointA1.y)
        // Each corner is one quadTo whose control point is the rectangle's exact corner, so the
        // curve meets both edges tangentially at its end points.
        path.quadTo(pointA2.x, pointA2.y, pointB0.x, pointB0.y)

        // 左下角
        path.lineTo(pointB1.x, pointB1.y)
        path.quadTo(pointB2.x, pointB2.y, pointC0.x, pointC0.y)

        // 左上角
        path.lineTo(pointC1.x, pointC1.y)
        path.quadTo(pointC2.x, pointC2.y, pointD0.x, pointD0.y)

        // 右上角
        path.lineTo(pointD1.x, pointD1.y)
        path.quadTo(pointD2.x, pointD2.y, pointA0.x, pointA0.y)
        // The last curve already ends at A0, the starting point, so close() adds no visible
        // segment.
        path.close()
        return path
    }
}
