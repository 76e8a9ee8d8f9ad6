package com.obderel.common.oea.foundation.animation.easy

/**
 * Callable over SpringAnimationConfig with an empty invoke, so the config stays as passed.
 */
internal object ViewPropertySpringAnimatorRotationYClosure : (SpringAnimationConfig) -> Unit {
    override fun invoke(config: SpringAnimationConfig) {
    }
}
