/*
 * Function object over SpringAnimationConfig; invoking it leaves the config as it was.
 */
package com.obderel.common.oea.foundation.animation.easy

internal object ViewPropertySpringAnimatorTranslationXByClosure : (SpringAnimationConfig) -> Unit {
    override fun invoke(config: SpringAnimationConfig) {
    }
}
