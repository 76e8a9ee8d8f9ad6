/*
 * LinearLayout for popover content that fades itself as press feedback: after the base class
 * records the state, alpha becomes 0.66 while pressed and 1 on release.
 */
package com.obderel.oui.popover

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class PopoverLinearLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet) {

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        if (pressed) {
            alpha = 0.66f
        } else {
            alpha = 1f
        }
    }

}
