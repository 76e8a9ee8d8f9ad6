/*
 * Singleton callable over SpringAnimationConfig whose invoke returns at once and writes nothing.
 */
package com.obderel.common.oea.foundation.animation.easy

internal object ViewPropertySpringAnimatorAlphaClosure : (SpringAnimationConfig) -> Unit {
    override fun invoke(config: SpringAnimationConfig) {
    }
}
