/*
 * Callable that receives a SpringAnimationConfig and returns immediately, changing no state.
 */
package com.obderel.common.oea.foundation.animation.easy

internal object ViewPropertySpringAnimatorAnimatePropertyClosure2 : (SpringAnimationConfig) -> Unit {
    override fun invoke(config: SpringAnimationConfig) {
    }
}
