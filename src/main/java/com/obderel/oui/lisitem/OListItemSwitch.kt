package com.obderel.oui.lisitem

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat

/**
 * A row with a switch at its end; tapping the row toggles the switch.
 */
class OListItemSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : OListItemGeneral(context, attrs) {

    private val mSwitch = SwitchCompat(context)

    init {
        addView(mSwitch, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { mSwitch.toggle() }
    }

    fun setChecked(checked: Boolean) {
        mSwitch.isChecked = checked
    }

    fun isChecked(): Boolean = mSwitch.isChecked

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        mSwitch.setOnCheckedChangeListener(listener)
    }
}
