package com.obderel.common.oea.foundation.animation.easy

/**
 * Function object that receives a SpringAnimationConfig and returns immediately with no effect.
 */
internal object ViewPropertySpringAnimatorScaleYClosure : (SpringAnimationConfig) -> Unit {
    override fun invoke(config: SpringAnimationConfig) {
    }
}
