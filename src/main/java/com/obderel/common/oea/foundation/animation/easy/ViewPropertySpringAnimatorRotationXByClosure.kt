package com.obderel.common.oea.foundation.animation.easy

/**
 * Callable over SpringAnimationConfig whose invoke is empty, so the config keeps its values.
 */
internal object ViewPropertySpringAnimatorRotationXByClosure : (SpringAnimationConfig) -> Unit {
    override fun invoke(config: SpringAnimationConfig) {
    }
}
