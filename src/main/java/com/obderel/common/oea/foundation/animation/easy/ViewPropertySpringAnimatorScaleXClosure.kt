package com.obderel.common.oea.foundation.animation.easy

/**
 * Singleton callable whose invoke ignores the given SpringAnimationConfig and returns at once.
 */
internal object ViewPropertySpringAnimatorScaleXClosure : (SpringAnimationConfig) -> Unit {
    override fun invoke(config: SpringAnimationConfig) {
    }
}
