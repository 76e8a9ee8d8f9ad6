package com.obderel.common.oea.foundation.animation.easy

/**
 * Function object that receives a SpringAnimationConfig and returns immediately, writing nothing.
 */
internal object ViewPropertySpringAnimatorRotationXClosure : (SpringAnimationConfig) -> Unit {
    override fun invoke(config: SpringAnimationConfig) {
    }
}
