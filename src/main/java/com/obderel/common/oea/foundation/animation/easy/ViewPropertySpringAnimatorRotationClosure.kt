package com.obderel.common.oea.foundation.animation.easy

/**
 * Singleton callable taking a SpringAnimationConfig that returns without changing anything.
 */
internal object ViewPropertySpringAnimatorRotationClosure : (SpringAnimationConfig) -> Unit {
    override fun invoke(config: SpringAnimationConfig) {
    }
}
