/*
 * Callable object that accepts a SpringAnimationConfig and returns without reading or changing it.
 */
package com.obderel.common.oea.foundation.animation.easy

internal object ViewPropertySpringAnimatorAnimatePropertyByClosure : (SpringAnimationConfig) -> Unit {
    override fun invoke(config: SpringAnimationConfig) {
    }
}
