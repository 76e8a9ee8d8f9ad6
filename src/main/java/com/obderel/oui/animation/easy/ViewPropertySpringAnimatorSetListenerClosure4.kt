/*
 * Adapts three lambdas into a ViewPropertySpringAnimator.AnimatorListener, passing each start,
 * cancel and end callback's animator to its matching lambda.
 */
package com.obderel.oui.animation.easy

class ViewPropertySpringAnimatorSetListenerClosure4(
    private val onStart: (ViewPropertySpringAnimator) -> Unit,
    private val onCancel: (ViewPropertySpringAnimator) -> Unit,
    private val onEnd: (ViewPropertySpringAnimator) -> Unit
) :
    ViewPropertySpringAnimator.AnimatorListener {
    override fun onAnimationStart(animator: ViewPropertySpringAnimator) {
        onStart(animator)
    }

    /**
     * Only onCancel runs here; whether onEnd follows depends on the animator.
     */
    override fun onAnimationCancel(animator: ViewPropertySpringAnimator) {
        onCancel(animator)
    }

    override fun onAnimationEnd(animator: ViewPropertySpringAnimator) {
        onEnd(animator)
    }
}
