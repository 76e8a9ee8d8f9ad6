/*
 * Routes each of the three animator lifecycle callbacks to its own lambda given at construction,
 * passing the same animator straight through; there is no state kept between calls, and an
 * exception thrown by a lambda escapes to whoever fired the callback.
 */
package com.obderel.common.oea.foundation.animation.easy

/**
 * A [ViewPropertySpringAnimator.AnimatorListener] that invokes methods on event callbacks
 */
class ViewPropertySpringAnimatorSetListenerClosure4 internal constructor(
    private val onStart: (ViewPropertySpringAnimator<*>) -> Unit,
    private val onCancel: (ViewPropertySpringAnimator<*>) -> Unit,
    private val onEnd: (ViewPropertySpringAnimator<*>) -> Unit
) : ViewPropertySpringAnimator.AnimatorListener {

    override fun onAnimationStart(animator: ViewPropertySpringAnimator<*>) {
        onStart(animator)
    }

    /**
     * Cancel and end go to separate lambdas, so code meant for both must be supplied to each.
     */
    override fun onAnimationCancel(animator: ViewPropertySpringAnimator<*>) {
        onCancel(animator)
    }

    override fun onAnimationEnd(animator: ViewPropertySpringAnimator<*>) {
        onEnd(animator)
    }
}
