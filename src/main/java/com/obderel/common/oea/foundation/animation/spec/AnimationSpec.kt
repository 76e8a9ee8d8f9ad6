/*
 * Contract for an animation whose value and velocity are computed from elapsed nanoseconds, the
 * start and target values and the initial velocity, with finishing tested against a separately
 * supplied duration.
 */
package com.obderel.common.oea.foundation.animation.spec

interface AnimationSpec<T> {
    fun getDurationNanos(
        initialValue: T,
        targetValue: T,
        initialVelocity: Float
    ): Long

    fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: T,
        targetValue: T,
        initialVelocity: Float
    ): T

    fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: T,
        targetValue: T,
        initialVelocity: Float
    ): Float

    fun isFinishedFromNanos(
        playTimeNanos: Long,
        durationNanos: Long
    ): Boolean

}
