package com.obderel.common.oea.foundation.animation.easy

// Default config block: leaves the spring configuration unchanged
internal object ViewPropertySpringAnimatorTranslationZByClosure : (SpringAnimationConfig) -> Unit {
    /**
     * Stateless singleton; one instance is reused for every default call.
     */
    override fun invoke(config: SpringAnimationConfig) {
    }
}
