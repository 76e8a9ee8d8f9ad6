package com.obderel.common.oea.foundation.animation.easy

/**
 * Callable over SpringAnimationConfig; invoking it changes no field of the config.
 */
internal object ViewPropertySpringAnimatorScaleYByClosure : (SpringAnimationConfig) -> Unit {
    override fun invoke(config: SpringAnimationConfig) {
    }
}
