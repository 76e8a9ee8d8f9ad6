/*
 * Function object over SpringAnimationConfig; invoking it has no effect on the given config.
 */
package com.obderel.common.oea.foundation.animation.easy

internal object ViewPropertySpringAnimatorAnimatePropertyByClosure2 : (SpringAnimationConfig) -> Unit {
    override fun invoke(config: SpringAnimationConfig) {
    }
}
