/*
 * Singleton function over SpringAnimationConfig whose invoke returns at once, so calling it sets
 * no field of the config.
 */
package com.obderel.common.oea.foundation.animation.easy

/**
 * @doc: Animate Property 内部配置
 */
internal object ViewPropertySpringAnimatorAnimatePropertyInternalClosure : (SpringAnimationConfig) -> Unit {
    override fun invoke(config: SpringAnimationConfig) {
    }
}
