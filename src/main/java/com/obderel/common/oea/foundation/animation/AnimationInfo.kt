/*
 * Holds the state of one running property animation, pairing its start and end values, its spec
 * and its velocities with frame timestamps that callers read and write. Each value, velocity or
 * finish query selects FloatAnimationValueCalculator or IntAnimationValueCalculator from
 * valueClass and passes the stored endpoints and spec to it; any other class throws
 * IllegalArgumentException. The duration is computed from the spec on first read and cached. reset
 * restores the frame timestamps to their unset state and can swap the endpoints to play the
 * animation backward.
 */
package com.obderel.common.oea.foundation.animation

import com.obderel.common.oea.foundation.animation.calculator.AnimationValueCalculator
import com.obderel.common.oea.foundation.animation.calculator.FloatAnimationValueCalculator
import com.obderel.common.oea.foundation.animation.calculator.IntAnimationValueCalculator
import com.obderel.common.oea.foundation.animation.spec.AnimationSpec
import kotlin.reflect.KClass

data class AnimationInfo<T : Any>(
    val property: String,
    var initialValue: T,
    var targetValue: T,
    val spec: AnimationSpec<T>,
    var initialVelocity: Float?,
    val valueClass: KClass<T>,
    var currentVelocity: Float = 0f
) {
    /**
     * -1 means not yet computed; any negative value, including one passed to setDurationNanos,
     * makes the next publicDurationNanos read ask the spec again.
     */
    private var durationNanos: Long = -1L
    /**
     * -1 means no frame has been recorded yet; reset puts both timestamps back to this value.
     */
    var firstFrameTimeNanos: Long = -1L
    var lastFrameTimeNanos: Long = -1L
    var isRunning = true

    // Lazily computed from the spec on first access unless set explicitly
    val publicDurationNanos: Long
        get() {
            if (durationNanos < 0) {
                // A null initialVelocity is treated as 0f here and in every calculator call below.
                durationNanos = spec.getDurationNanos(initialValue, targetValue, initialVelocity ?: 0f)
            }
            return durationNanos
        }

    /**
     * Replaces the cached duration, so later finish checks use this value instead of the one from
     * the spec.
     */
    fun setDurationNanos(timeNanos: Long) {
        durationNanos = timeNanos
    }

    fun getValueFromNanos(playTimeNanos: Long): T {
        @Suppress("UNCHECKED_CAST")
        val calculator = when (valueClass) {
            Float::class -> FloatAnimationValueCalculator as AnimationValueCalculator<T>

            Int::class -> IntAnimationValueCalculator as AnimationValueCalculator<T>

            else -> throw IllegalArgumentException("Unsupported type $valueClass")
        }
        return calculator.getValueFromNanos(
            playTimeNanos,
            initialValue,
            targetValue,
            initialVelocity ?: 0f,
            spec
        )
    }

    fun getVelocityVectorFromNanos(playTimeNanos: Long): Float {
        @Suppress("UNCHECKED_CAST")
        val calculator = when (valueClass) {
            Float::class -> FloatAnimationValueCalculator as AnimationValueCalculator<T>

            Int::class -> IntAnimationValueCalculator as AnimationValueCalculator<T>

            else -> throw IllegalArgumentException("Unsupported type $valueClass")
        }
        val velocity = calculator.getVelocityFromNanos(
            playTimeNanos,
            initialValue,
            targetValue,
            initialVelocity ?: 0f,
            spec
        )
        // Cached so that reset with clearVelocity false keeps the most recent velocity.
        currentVelocity = velocity
        return velocity
    }

    fun isFinishedFromNanos(playTimeNanos: Long): Boolean {
        @Suppress("UNCHECKED_CAST")
        val calculator = when (valueClass) {
            Float::class -> FloatAnimationValueCalculator as AnimationValueCalculator<T>

            Int::class -> IntAnimationValueCalculator as AnimationValueCalculator<T>

            else -> throw IllegalArgumentException("Unsupported type $valueClass")
        }
        // Reads publicDurationNanos, so the first finish check may compute and cache the duration.
        return calculator.isFinishedFromNanos(
            playTimeNanos,
            publicDurationNanos,
            spec
        )
    }

    fun reset(running: Boolean, reverse: Boolean, clearVelocity: Boolean) {
        isRunning = running
        currentVelocity = if (clearVelocity) 0f else currentVelocity
        firstFrameTimeNanos = -1L
        lastFrameTimeNanos = -1L
        if (reverse) {
            // also runs with the old targetValue, sets targetValue to the old initialValue inside
            // the block, then initialValue receives the old target; 0→100 becomes 100→0. The
            // cached duration is kept.
            initialValue = targetValue.also {
                targetValue = initialValue
            }
        }
    }
}
