/*
 * Returns the ViewPropertySpringAnimator cached in this view's tag, creating and storing one on
 * first use, so repeated calls on one view share one animator.
 */
package com.obderel.common.oea.foundation.animation.easy

import android.view.View
import com.obderel.common.oea.foundation.R

@Suppress("UNCHECKED_CAST")
fun <T : View> T.spring(): ViewPropertySpringAnimator<T> {
    var builder: ViewPropertySpringAnimator<T>? = this.getTag(R.id.view_property_spring_animator_key) as? ViewPropertySpringAnimator<T>
    if (builder == null) {
        builder = ViewPropertySpringAnimator(this)
        this.setTag(R.id.view_property_spring_animator_key, builder)
    }
    return builder
}
