/*
 * A stateless singleton that fulfils the Float calculator contract by forwarding each call
 * unchanged to the given spec, so all timing and physics live in the spec. The value and velocity
 * calls pass all four arguments through, while the finish check uses only play time and duration.
 */
package com.obderel.common.oea.foundation.animation.calculator

import com.obderel.common.oea.foundation.animation.spec.AnimationSpec

/**
 * 浮点数动画值计算器。
 */
object FloatAnimationValueCalculator : AnimationValueCalculator<Float> {

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
        spec: AnimationSpec<Float>
    ): Float {
        return spec.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
        spec: AnimationSpec<Float>
    ): Float {
        return spec.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun isFinishedFromNanos(
        playTimeNanos: Long,
        durationNanos: Long,
        spec: AnimationSpec<Float>
    ): Boolean {
        return spec.isFinishedFromNanos(playTimeNanos, durationNanos)
    }
}
