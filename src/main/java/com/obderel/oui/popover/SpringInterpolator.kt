/*
 * Interpolator that gives a damped spring overshoot, 2^(-10t)·sin((t - factor/4)·2π/factor) + 1,
 * returning exactly 0 and 1 at the ends; factor sets the period of the oscillation.
 */
package com.obderel.oui.popover

import android.view.animation.Interpolator
import kotlin.math.pow
import kotlin.math.sin

class SpringInterpolator(factor: Float) : Interpolator {
    private var factor = 0.5f

    init {
        this.factor = factor
    }

    override fun getInterpolation(ratio: Float): Float {
        return if (ratio == 0f || ratio == 1f) {
            ratio
        } else {
            (2.0.pow((-10 * ratio).toDouble()) * sin((ratio - factor / 4.0) * (2 * Math.PI) / factor) + 1).toFloat()
        }
    }
}
