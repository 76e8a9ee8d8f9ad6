package com.obderel.common.oea.foundation.animation.easy

/**
 * Function object over SpringAnimationConfig; invoking it leaves the config untouched.
 */
internal object ViewPropertySpringAnimatorRotationByClosure : (SpringAnimationConfig) -> Unit {
    override fun invoke(config: SpringAnimationConfig) {
    }
}
