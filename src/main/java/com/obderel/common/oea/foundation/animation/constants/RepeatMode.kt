package com.obderel.common.oea.foundation.animation.constants

/**
 * REVERSE applies only to animations, never to Transition.
 */
enum class RepeatMode {
    /**
     * When used by animation, [RepeatMode.NORMAL] restarts animation from the beginning,
     * i.e. subsequent pass starts from the start value and moves towards the finish value.
     *
     * When used by [Transition], [RepeatMode.NORMAL] moves the transition state(current and target) to
     * where the animations end.
     */
    NORMAL,

    /**
     * When used by animation, [RepeatMode.LOOP] repeats the animation continuously without stopping
     * in both forward and reversed direction.
     *
     * When used by [Transition], [RepeatMode.LOOP] moves the transition state (current and target)
     * to where the animation ends (either start or finish).
     */
    LOOP,

    /**
     * [RepeatMode.REVERSE] is only valid to use by animation and not [Transition].
     *
     * When set on animation, [RepeatMode.REVERSE] plays the animation forward then immediately backwards
     * on each pass.
     */
    REVERSE
}
