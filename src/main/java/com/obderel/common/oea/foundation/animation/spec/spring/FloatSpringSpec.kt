/*
 * Float spring spec backed by one SpringSimulation, which is given the damping ratio and stiffness
 * once. Value and velocity queries subtract the delay from elapsed time and clamp the result to
 * the estimated duration. They convert that time to milliseconds, write the target into the
 * simulation and read the result of its update. The duration estimate uses the visibility
 * threshold as its unit of distance and velocity.
 */
package com.obderel.common.oea.foundation.animation.spec.spring

import android.util.Log
import com.obderel.common.oea.foundation.animation.calculator.SpringSimulation
import com.obderel.common.oea.foundation.animation.spec.AnimationSpec

class FloatSpringSpec(
    val dampingRatio: Float = 1f,
    val stiffness: Float = 1f,
    val delay: Int = 0,
    val visibilityThreshold: Float = 0.01f,
) : AnimationSpec<Float> {

    private val spring = SpringSimulation(1f).apply {
        this.dampingRatio = dampingRatio
        this.stiffness = stiffness
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        Log.i("animdebug.725", "initialVelocity = " + initialVelocity)
        // Integer division drops sub-millisecond time, so 16_999_999 ns becomes 16 ms.
        val playTimeMillis = clampPlayTimeNanos(playTimeNanos, initialValue, targetValue, initialVelocity) / 1_000_000L
        spring.finalPosition = targetValue
        return spring.updateValues(
            initialValue,
            initialVelocity,
            playTimeMillis
        ).value
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        val playTimeMillis = clampPlayTimeNanos(playTimeNanos, initialValue, targetValue, initialVelocity) / 1_000_000L
        spring.finalPosition = targetValue
        val velocity = spring.updateValues(
            initialValue,
            initialVelocity,
            playTimeMillis
        ).velocity
        Log.i("animdebug.725", "velocity = " + velocity)
        return velocity
    }

    override fun getDurationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float): Long {
        val stiffness = spring.stiffness
        val dampingRatio = spring.dampingRatio
        val dis = visibilityThreshold

        // Offsets are divided by the threshold. From 0 to 1 with a threshold of 0.01, the
        // displacement passed is -100.
        val timeInSeconds = estimateAnimationDurationMillis(
            stiffness, dampingRatio,
            initialVelocity / dis,
            (initialValue - targetValue) / dis,
            1f
        )
        return timeInSeconds * 1000_000L
    }

    override fun isFinishedFromNanos(playTimeNanos: Long, durationNanos: Long): Boolean {
        return playTimeNanos >= delay * 1_000_000L + durationNanos
    }

    private fun clampPlayTimeNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Long {
        val dur = getDurationNanos(initialValue, targetValue, initialVelocity)
        // Inside the delay the time is negative and clamps to 0. For example, a delay of 100 with
        // 50 ms played gives 0. A negative estimate caps the time at 0.
        return (playTimeNanos - delay * 1_000_000L).coerceIn(0L, if (dur >= 0) dur else 0)
    }
}
