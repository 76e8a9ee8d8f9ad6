package com.obderel.common.oea.foundation.animation.easy

/**
 * Function object taking a SpringAnimationConfig and returning without touching it.
 */
internal object ViewPropertySpringAnimatorScaleXByClosure : (SpringAnimationConfig) -> Unit {
    override fun invoke(config: SpringAnimationConfig) {
    }
}
