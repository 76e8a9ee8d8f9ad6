package com.obderel.common.oea.foundation.animation.easy

/**
 * Function object receiving a ViewPropertySpringAnimator; calling it leaves the animator and its
 * listeners unchanged.
 */
internal object ViewPropertySpringAnimatorSetListenerClosure3 : (ViewPropertySpringAnimator<*>) -> Unit {
    override fun invoke(animator: ViewPropertySpringAnimator<*>) {
        // No op
    }
}
