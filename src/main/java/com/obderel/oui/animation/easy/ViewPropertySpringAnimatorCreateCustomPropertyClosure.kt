/*
 * Wraps a getter and setter lambda as a FloatPropertyCompat, letting the animation engine read and
 * write any View value.
 */
package com.obderel.oui.animation.easy

import android.view.View
import com.obderel.oui.animation.engine.FloatPropertyCompat

class ViewPropertySpringAnimatorCreateCustomPropertyClosure(
    private val getter: (View) -> Number,
    private val setter: (View, Float) -> Unit,
    name: String
) : FloatPropertyCompat<View>(name) {
    override fun getValue(view: View): Float {
        // The getter may return any Number; it is narrowed to Float, so Double or Long values can
        // lose precision.
        return getter(view).toFloat()
    }

    override fun setValue(view: View, value: Float) {
        setter(view, value)
    }
}
