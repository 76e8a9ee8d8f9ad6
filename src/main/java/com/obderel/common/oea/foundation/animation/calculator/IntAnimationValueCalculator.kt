/*
 * The Int version of the same pass-through: each method calls the matching method on the spec with
 * identical arguments and returns its result. Velocity stays a Float even though the values are
 * Int, so the spec's fractional speed is returned without rounding.
 */
package com.obderel.common.oea.foundation.animation.calculator

import com.obderel.common.oea.foundation.animation.spec.AnimationSpec

/**
 * 整数动画值计算器。
 */
object IntAnimationValueCalculator : AnimationValueCalculator<Int> {

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Int,
        targetValue: Int,
        initialVelocity: Float,
        spec: AnimationSpec<Int>
    ): Int {
        return spec.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Int,
        targetValue: Int,
        initialVelocity: Float,
        spec: AnimationSpec<Int>
    ): Float {
        return spec.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun isFinishedFromNanos(
        playTimeNanos: Long,
        durationNanos: Long,
        spec: AnimationSpec<Int>
    ): Boolean {
        return spec.isFinishedFromNanos(playTimeNanos, durationNanos)
    }
}
