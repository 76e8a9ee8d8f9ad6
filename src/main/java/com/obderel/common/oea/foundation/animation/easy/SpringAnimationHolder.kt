/*
 * Pairs a spring animation with its config and applies that config each time the animation is
 * started.
 */
package com.obderel.common.oea.foundation.animation.easy

import com.obderel.common.oea.foundation.animation.engine.SpringAnimation

data class SpringAnimationHolder(
    private val animation: SpringAnimation,
    private val config: SpringAnimationConfig
) {
    fun start() {
        // Applied on every call, before start, so each run begins with this config.
        config.applyTo(animation)
        animation.start()
    }
}
