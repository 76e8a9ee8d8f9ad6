package com.obderel.common.oea.foundation.animation.easy

// Default config block: leaves the spring configuration unchanged
internal object ViewPropertySpringAnimatorZByClosure : (SpringAnimationConfig) -> Unit {
    /**
     * Stateless singleton; every default call reuses the same instance.
     */
    override fun invoke(config: SpringAnimationConfig) {
    }
}
