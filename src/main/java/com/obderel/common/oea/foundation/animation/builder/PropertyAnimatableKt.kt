/*
 * Adds a View extension that opens a Builder with the given speed and 90 fps.
 */
@file:JvmName("PropertyAnimatableKt")

package com.obderel.common.oea.foundation.animation.builder

import android.view.View

fun View.animator(animationSpeed: Float = 1.0f): PropertyAnimatable.Builder {
    return PropertyAnimatable.Builder(this)
        .animator(animationSpeed, 90f)
}
