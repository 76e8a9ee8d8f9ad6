/*
 * Singleton taking a SpringAnimationConfig whose invoke body is empty, so the config stays as
 * passed.
 */
package com.obderel.common.oea.foundation.animation.easy

internal object ViewPropertySpringAnimatorAnimatePropertyClosure : (SpringAnimationConfig) -> Unit {
    override fun invoke(config: SpringAnimationConfig) {
    }
}
