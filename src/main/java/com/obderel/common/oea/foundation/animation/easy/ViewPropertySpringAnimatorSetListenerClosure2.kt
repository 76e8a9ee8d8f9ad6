package com.obderel.common.oea.foundation.animation.easy

/**
 * Singleton callable over any ViewPropertySpringAnimator whose invoke does nothing with the
 * animator passed in.
 */
internal object ViewPropertySpringAnimatorSetListenerClosure2 : (ViewPropertySpringAnimator<*>) -> Unit {
    override fun invoke(animator: ViewPropertySpringAnimator<*>) {
        // No op
    }
}
