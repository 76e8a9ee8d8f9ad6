/*
 * Text view counterpart of PopoverLinearLayout: on each change of pressed state it lets
 * AppCompatTextView update first, then sets alpha to 0.66 while pressed and 1 otherwise.
 */
package com.obderel.oui.popover

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class PopoverTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    AppCompatTextView(context, attributeSet) {

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        if (pressed) {
            alpha = 0.66f
        } else {
            alpha = 1f
        }
    }

}
