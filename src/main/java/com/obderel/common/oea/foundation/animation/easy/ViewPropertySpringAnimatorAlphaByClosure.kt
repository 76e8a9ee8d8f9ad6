/*
 * A function object taking a SpringAnimationConfig; calling it leaves that config unchanged.
 */
package com.obderel.common.oea.foundation.animation.easy

internal object ViewPropertySpringAnimatorAlphaByClosure : (SpringAnimationConfig) -> Unit {
    override fun invoke(config: SpringAnimationConfig) {
    }
}
