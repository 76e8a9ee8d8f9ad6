/*
 * Singleton callable taking a SpringAnimationConfig whose invoke returns without writing anything.
 */
package com.obderel.common.oea.foundation.animation.easy

internal object ViewPropertySpringAnimatorTranslationXClosure : (SpringAnimationConfig) -> Unit {
    override fun invoke(config: SpringAnimationConfig) {

    }
}
