/*
 * Adapts two caller-supplied lambdas into a FloatPropertyCompat over View, so an animation engine
 * can read and write any view value under the given name.
 */
package com.obderel.common.oea.foundation.animation.easy

import android.view.View
import com.obderel.common.oea.foundation.animation.engine.FloatPropertyCompat

/**
 * 自定义属性
 */
class ViewPropertySpringAnimatorCreateCustomPropertyClosure internal constructor(
    private val getter: (View) -> Number,
    private val setter: (View, Float) -> Unit,
    name: String
) : FloatPropertyCompat<View>(name) {

    /**
     * The getter may return any Number; for example an Int of 3 becomes 3.0f through toFloat.
     */
    override fun getValue(view: View): Float = getter(view).toFloat()

    override fun setValue(view: View, value: Float) {
        setter(view, value)
    }
}
