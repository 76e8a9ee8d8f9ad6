/*
 * Shared timing constants: a default animation duration and a millisecond-to-nanosecond
 * multiplier.
 */
package com.obderel.common.oea.foundation.animation.constants

object AnimationConstants {
    const val DefaultDurationMillis = 300

    /**
     * Multiply milliseconds by this, so 300 ms becomes 300,000,000 ns.
     */
    const val MillisToNanos = 1_000_000L
}
