/*
 * Callable over SpringAnimationConfig with an empty invoke, so calling it has no effect.
 */
package com.obderel.common.oea.foundation.animation.easy

internal object ViewPropertySpringAnimatorTranslationYClosure : (SpringAnimationConfig) -> Unit {
    override fun invoke(config: SpringAnimationConfig) {
    }
}
