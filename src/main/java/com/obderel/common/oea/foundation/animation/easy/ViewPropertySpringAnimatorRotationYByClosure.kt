package com.obderel.common.oea.foundation.animation.easy

/**
 * Singleton taking a SpringAnimationConfig; calling it reads and changes nothing.
 */
internal object ViewPropertySpringAnimatorRotationYByClosure : (SpringAnimationConfig) -> Unit {
    override fun invoke(config: SpringAnimationConfig) {
    }
}
